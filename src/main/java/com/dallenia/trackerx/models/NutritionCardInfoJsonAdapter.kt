package com.dallenia.trackerx.models

import g.y.a.f_2
import g.y.a.i_2
import g.y.a.p_2
import g.y.a.s_2
import g.y.a.u
import g.y.a.w.c_2
import java.lang.reflect.Constructor

/**
 * Absent keys fall back to the Kotlin defaults of NutritionCardInfo through the default-argument
 * constructor.
 */
class NutritionCardInfoJsonAdapter (moshi: s_2) : f_2<NutritionCardInfo>() {
    val options: i_2.a = i_2.a.a("label", "background_color_1", "background_color_2",
        "description", "properties")

    val stringAdapter: f_2<String> = moshi.f(java.lang.String::class.java,
        emptySet(), "label")

    val propertiesAdapter: f_2<List<NutritionProperty>> = moshi.f(u.j(List::class.java, NutritionProperty::class.java),
        emptySet(), "properties")

    /**
     * Volatile so a constructor cached by one thread is seen by the others; a race only repeats
     * the reflective lookup.
     */
    @Volatile
    var constructorRef: Constructor<NutritionCardInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NutritionCardInfo)"
    }

    override fun fromJson(reader: i_2): NutritionCardInfo {
        var localConstructor: Constructor<NutritionCardInfo>? = constructorRef
        // five properties, the default-argument mask and the constructor marker
        var arguments = arrayOfNulls<Any>(7)
        reader.c()
        var label: String? = null
        var backgroundColor1: String? = null
        var backgroundColor2: String? = null
        var description: String? = null
        var properties: List<NutritionProperty>? = null
        // All bits start set; each key read clears its bit, bit 0 for label through bit 4 for
        // properties, so all five present gives -0x20.
        var mask = -0x1

        loop@ while (reader.h()) {
            when (reader.Q(options)) {
                -1 -> {
                    reader.c0()
                    reader.f0()
                    continue@loop
                }
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    // -0x2 is every bit but bit 0; later branches clear bits 1 to 4 with -0x3,
                    // -0x5, -0x9 and -0x11.
                    mask = mask and -0x2
                    continue@loop
                }
                1 -> {
                    backgroundColor1 = stringAdapter.fromJson(reader)
                    mask = mask and -0x3
                    continue@loop
                }
                2 -> {
                    backgroundColor2 = stringAdapter.fromJson(reader)
                    mask = mask and -0x5
                    continue@loop
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and -0x9
                    continue@loop
                }
                4 -> {
                    properties = propertiesAdapter.fromJson(reader)
                    mask = mask and -0x11
                    continue@loop
                }
                else -> continue@loop
            }

        }
        reader.f()
        // all five properties were present, so no defaults are needed
        if (mask == -0x20) {
            return NutritionCardInfo(label,backgroundColor1,backgroundColor2,description,properties)
        } else {
            if (localConstructor == null) {
                // List::class.java is used because the element type is erased from the
                // constructor's signature; the order must match the declaration, then the mask Int
                // and the marker.
                localConstructor =
                    NutritionCardInfo::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        c_2.c)
                this.constructorRef = localConstructor
            }
            arguments[0] = label
            arguments[1] = backgroundColor1
            arguments[2] = backgroundColor2
            arguments[3] = description
            arguments[4] = properties
            // For example, only label and description present gives -0xa, leaving bits 1, 2 and 4
            // set so those three take their defaults.
            arguments[5] = mask
            arguments[6] = null
            val instance: NutritionCardInfo = `localConstructor`.newInstance(*arguments)
            return instance
        }
    }

    override fun toJson(writer: p_2, value: NutritionCardInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.c()
            writer.n("label")
            stringAdapter.toJson(writer, value.label)
            writer.n("background_color_1")
            stringAdapter.toJson(writer, value.backgroundColor1)
            writer.n("background_color_2")
            stringAdapter.toJson(writer, value.backgroundColor2)
            writer.n("description")
            stringAdapter.toJson(writer, value.description)
            writer.n("properties")
            propertiesAdapter.toJson(writer, value.properties)
            writer.g()
        }
    }
}

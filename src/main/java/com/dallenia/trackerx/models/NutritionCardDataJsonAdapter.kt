package com.dallenia.trackerx.models

import g.y.a.f_2
import g.y.a.i_2
import g.y.a.p_2
import g.y.a.s_2
import g.y.a.w.c_2
import java.lang.reflect.Constructor

/**
 * Absent keys fall back to the Kotlin defaults of NutritionCardData through the default-argument
 * constructor, not to null assigned here.
 */
class NutritionCardDataJsonAdapter(moshi: s_2) : f_2<NutritionCardData>() {
    val options: i_2.a = i_2.a.a("title", "sub_title", "image", "description", "data")

    val stringAdapter: f_2<String> = moshi.f(java.lang.String::class.java,
        emptySet(), "title")

    val nutritionCardInfoAdapter: f_2<NutritionCardInfo> = moshi.f(NutritionCardInfo::class.java,
        emptySet(), "nutritionCardInfo")

    /**
     * Volatile so a constructor cached by one thread is seen by the others; two threads racing
     * only repeat the lookup.
     */
    @Volatile
    var constructorRef: Constructor<NutritionCardData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NutritionCardData)"
    }

    override fun fromJson(reader: i_2): NutritionCardData {
        var localConstructor: Constructor<NutritionCardData>? = constructorRef
        // five properties, the default-argument mask and the constructor marker
        var arguments = arrayOfNulls<Any>(7)
        reader.c()
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var nutritionCardInfo: NutritionCardInfo? = null
        // All bits start set; each key read clears its own bit, from bit 0 for title to bit 4 for
        // nutritionCardInfo.
        var mask = -0x1

        loop@ while (reader.h()) {
            when (reader.Q(options)) {
                -1 -> {
                    reader.c0()
                    reader.f0()
                    continue@loop
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // -0x2 is every bit but bit 0; the later branches clear bits 1 to 4 with -0x3,
                    // -0x5, -0x9 and -0x11.
                    mask = mask and -0x2
                    continue@loop
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask = mask and -0x3
                    continue@loop
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and -0x5
                    continue@loop
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and -0x9
                    continue@loop
                }
                4 -> {
                    nutritionCardInfo = nutritionCardInfoAdapter.fromJson(reader)
                    mask = mask and -0x11
                    continue@loop
                }
                else -> continue@loop
            }

        }
        reader.f()
        // all five properties were present, so no defaults are needed
        if (mask == -0x20) {
            return NutritionCardData(title,subTitle,image,description,nutritionCardInfo)
        } else {
            // A bit still set in the mask makes Kotlin use that parameter's default, e.g. only
            // title and image read gives -0x6, defaulting subTitle, description and
            // nutritionCardInfo.
            if (localConstructor == null) {
                // Parameter types must follow the constructor's declared order, then the Int mask
                // and the marker type, or the lookup throws.
                localConstructor =
                    NutritionCardData::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        NutritionCardInfo::class.java,
                        Int::class.javaPrimitiveType,
                        c_2.c)
                this.constructorRef = localConstructor
            }
            arguments[0] = title
            arguments[1] = subTitle
            arguments[2] = image
            arguments[3] = description
            arguments[4] = nutritionCardInfo
            arguments[5] = mask
            // The marker slot is always passed as null.
            arguments[6] = null
            val instance: NutritionCardData = `localConstructor`.newInstance(*arguments)
            return instance
        }
    }

    override fun toJson(writer: p_2, value: NutritionCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.c()
            writer.n("title")
            stringAdapter.toJson(writer, value.title)
            writer.n("sub_title")
            stringAdapter.toJson(writer, value.subTitle)
            writer.n("image")
            stringAdapter.toJson(writer, value.image)
            writer.n("description")
            stringAdapter.toJson(writer, value.description)
            writer.n("data")
            nutritionCardInfoAdapter.toJson(writer, value.nutritionCardInfo)
            writer.g()
        }
    }
}

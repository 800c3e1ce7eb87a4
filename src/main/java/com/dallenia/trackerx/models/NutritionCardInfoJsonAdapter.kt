/*
 * Reads and writes NutritionCardInfo as a JSON object with the keys "label", "background_color_1",
 * "background_color_2", "description" and "properties". Strings go through a String adapter and
 * the list goes through a List<NutritionProperty> adapter. A bitmask records which keys appeared.
 * If all five appear, the constructor is called directly; otherwise the default-argument
 * constructor is called reflectively, and it is cached in constructorRef after the first lookup.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NutritionCardInfoJsonAdapter (moshi: Moshi) : JsonAdapter<NutritionCardInfo>() {
    val options: JsonReader.Options = JsonReader.Options.of("label", "background_color_1", "background_color_2",
        "description", "properties")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java,
        emptySet(), "label")

    /**
     * Types.newParameterizedType builds the type List<NutritionProperty>, so each array element is
     * decoded as a NutritionProperty.
     */
    val propertiesAdapter: JsonAdapter<List<NutritionProperty>> = moshi.adapter(Types.newParameterizedType(List::class.java, NutritionProperty::class.java),
        emptySet(), "properties")

    @Volatile
    var constructorRef: Constructor<NutritionCardInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NutritionCardInfo)"
    }

    override fun fromJson(reader: JsonReader): NutritionCardInfo {
        var localConstructor: Constructor<NutritionCardInfo>? = constructorRef
        // five properties, the default-argument mask and the constructor marker
        var arguments = arrayOfNulls<Any>(7)
        reader.beginObject()
        var label: String? = null
        var backgroundColor1: String? = null
        var backgroundColor2: String? = null
        var description: String? = null
        var properties: List<NutritionProperty>? = null
        // A set bit i makes the i-th parameter use its default, and each present key clears its
        // own bit. Example: if only "description" appears, mask = -1 and -0x9 = -9 (binary
        // ...11110111). That leaves bits 0, 1, 2 and 4 set, so label, both colours and properties
        // fall back to null.
        var mask = -0x1

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    label = stringAdapter.fromJson(reader)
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
        reader.endObject()
        // all five properties were present, so no defaults are needed
        if (mask == -0x20) {
            return NutritionCardInfo(label,backgroundColor1,backgroundColor2,description,properties)
        } else {
            if (localConstructor == null) {
                // The fifth parameter is looked up as the raw List class because generic arguments
                // are erased at run time. The Int parameter receives the mask, and the last
                // parameter is the constructor marker.
                localConstructor =
                    NutritionCardInfo::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            arguments[0] = label
            arguments[1] = backgroundColor1
            arguments[2] = backgroundColor2
            arguments[3] = description
            arguments[4] = properties
            arguments[5] = mask
            // null is passed for the marker parameter, which only selects the constructor's
            // signature.
            arguments[6] = null
            val instance: NutritionCardInfo = `localConstructor`.newInstance(*arguments)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value: NutritionCardInfo?) {
        // A null value is refused rather than written as JSON null; wrap the adapter with
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("label")
            stringAdapter.toJson(writer, value.label)
            writer.name("background_color_1")
            stringAdapter.toJson(writer, value.backgroundColor1)
            writer.name("background_color_2")
            stringAdapter.toJson(writer, value.backgroundColor2)
            writer.name("description")
            stringAdapter.toJson(writer, value.description)
            writer.name("properties")
            // The list adapter writes a JSON array and encodes each element with the adapter that
            // Moshi resolves for NutritionProperty.
            propertiesAdapter.toJson(writer, value.properties)
            writer.endObject()
        }
    }
}

/*
 * Converts NutritionProperty to and from JSON objects with Moshi. fromJson reads the icon, title
 * and sub_title keys into locals, clears one bit of mask0 for each key it sees, and skips any
 * other key. If all three keys were seen it calls the primary constructor. Otherwise it uses the
 * reflected default-argument constructor, cached in constructorRef, and passes the mask so that
 * absent properties get their declared defaults.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NutritionPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<NutritionProperty>() {


    private val options: JsonReader.Options = JsonReader.Options.of("icon", "title", "sub_title")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "icon")


    @Volatile
    private var constructorRef: Constructor<NutritionProperty>? = null


    override fun fromJson(reader: JsonReader): NutritionProperty {
        reader.beginObject()

        // Each bit still set marks a constructor parameter left to its default
        var mask0 = -1

        var icon: String? = null
        var title: String? = null
        var subTitle: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    icon = stringAdapter.fromJson(reader)
                    // Bits 0, 1 and 2 stand for icon, title and sub_title in turn.
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 through 2 cleared, meaning every key appeared. For example, with
        // only "title" present mask0 is -1 & ~2 = -3, so the reflected path runs and icon and
        // subTitle get their defaults.
        if (mask0 == -8) {
            return NutritionProperty(
                icon,
                title,
                subTitle
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // The lookup uses the three String parameters, then the int mask, then the marker
                // type, which is the signature of the constructor generated for default arguments.
                constructorRef = NutritionProperty::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            return constructorRef.newInstance(
                icon,
                title,
                subTitle,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. When the value is not null, all three keys
     * are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: NutritionProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(NutritionProperty)"
    }
}

/*
 * Reads and writes NutritionCardData as a JSON object with the keys "title", "sub_title", "image",
 * "description" and "data". Strings go through a Moshi String adapter and "data" goes through a
 * NutritionCardInfo adapter. fromJson records in a bitmask which keys appeared. If all five
 * appear, it calls the constructor directly; otherwise it calls Kotlin's default-argument
 * constructor through reflection, so absent properties get their declared defaults. That
 * constructor is looked up once and cached in constructorRef.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NutritionCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<NutritionCardData>() {
    val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image", "description", "data")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java,
        emptySet(), "title")

    val nutritionCardInfoAdapter: JsonAdapter<NutritionCardInfo> = moshi.adapter(NutritionCardInfo::class.java,
        emptySet(), "nutritionCardInfo")

    @Volatile
    var constructorRef: Constructor<NutritionCardData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NutritionCardData)"
    }

    override fun fromJson(reader: JsonReader): NutritionCardData {
        var localConstructor: Constructor<NutritionCardData>? = constructorRef
        // five properties, the default-argument mask and the constructor marker
        var arguments = arrayOfNulls<Any>(7)
        reader.beginObject()
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var nutritionCardInfo: NutritionCardInfo? = null
        // Bit i stands for the i-th constructor parameter, and a set bit tells the
        // default-argument constructor to use that parameter's default. Starting at -1 marks all
        // five parameters as defaulted.
        var mask = -0x1

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // Each branch clears only its own bit: -0x2 clears bit 0, -0x3 bit 1, -0x5 bit
                    // 2, -0x9 bit 3 and -0x11 bit 4. A key holding JSON null still clears its bit,
                    // so the decoded value is used instead of the default.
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
        reader.endObject()
        // all five properties were present, so no defaults are needed
        if (mask == -0x20) {
            return NutritionCardData(title,subTitle,image,description,nutritionCardInfo)
        } else {
            // The constructor is resolved only on first use. Its parameters are the five property
            // types, followed by an Int mask and the constructor-marker type.
            if (localConstructor == null) {
                localConstructor =
                    NutritionCardData::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        NutritionCardInfo::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            arguments[0] = title
            arguments[1] = subTitle
            arguments[2] = image
            arguments[3] = description
            arguments[4] = nutritionCardInfo
            // Example: if only "title" and "data" appear, mask = -1 and -2 and -0x11 = -18 (binary
            // ...11101110). Bits 1 to 3 stay set, so subTitle, image and description take their
            // defaults.
            arguments[5] = mask
            // The marker parameter only distinguishes the constructor's signature, so null is
            // passed for it.
            arguments[6] = null
            val instance: NutritionCardData = `localConstructor`.newInstance(*arguments)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value: NutritionCardData?) {
        // A null value is refused rather than written as JSON null; wrap the adapter with
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("sub_title")
            stringAdapter.toJson(writer, value.subTitle)
            writer.name("image")
            stringAdapter.toJson(writer, value.image)
            writer.name("description")
            stringAdapter.toJson(writer, value.description)
            writer.name("data")
            nutritionCardInfoAdapter.toJson(writer, value.nutritionCardInfo)
            writer.endObject()
        }
    }
}

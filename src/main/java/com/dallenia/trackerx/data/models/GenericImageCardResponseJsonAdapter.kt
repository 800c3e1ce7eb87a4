/*
 * Converts between JSON objects and GenericImageCardResponse with Moshi, mapping nine snake_case
 * keys onto nine nullable String properties through one shared string adapter. fromJson reads keys
 * in any order and records in a bitmask which ones were present. When all nine were present it
 * calls the primary constructor. Otherwise it reflectively calls Kotlin's synthetic defaults
 * constructor, so absent properties take their declared defaults. toJson writes all nine keys in a
 * fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GenericImageCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericImageCardResponse>() {
    /**
     * selectName returns a position in this list, so index 0 is "label" and 8 is
     * "button_background_color". Reordering these names requires renumbering the when branches and
     * the mask bits in fromJson to match.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("label", "description",
        "button_label", "image", "card_background_color", "title_color", "description_color",
        "button_text_color", "button_background_color")

    /**
     * One adapter serves all nine properties because each one is a String?.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    @Volatile
    @JvmField
    var constructorRef: Constructor<GenericImageCardResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GenericImageCardResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GenericImageCardResponse {
        var label: String? = null
        var description: String? = null
        var buttonLabel: String? = null
        var image: String? = null
        var cardBackgroundColor: String? = null
        var titleColor: String? = null
        var descriptionColor: String? = null
        var buttonTextColor: String? = null
        var buttonBackgroundColor: String? = null

        // Bit i stays set until option i is read. For example, reading only "label" and "image"
        // clears bits 0 and 3, which leaves 0xfffffff6. Bits above 8 are never cleared.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    buttonLabel = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    cardBackgroundColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    titleColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    descriptionColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    buttonTextColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    buttonBackgroundColor = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value drops the whole unrecognised pair, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is the mask once bits 0 through 8 are all cleared, meaning each of the nine
        // keys appeared, even if some carried a JSON null.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GenericImageCardResponse(
                label,
                description,
                buttonLabel,
                image,
                cardBackgroundColor,
                titleColor,
                descriptionColor,
                buttonTextColor,
                buttonBackgroundColor
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GenericImageCardResponse> =
                this.constructorRef ?:
                (GenericImageCardResponse::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                })
            // In the synthetic constructor, a set mask bit selects that property's default instead
            // of the passed argument, so the null placeholders for absent keys are ignored. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                label,
                description,
                buttonLabel,
                image,
                cardBackgroundColor,
                titleColor,
                descriptionColor,
                buttonTextColor,
                buttonBackgroundColor,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericImageCardResponse?) {
        // A null value has to be handled by a nullSafe wrapper; this adapter throws rather than
        // writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted, including null ones. Whether a null actually appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("button_label")
        stringAdapter.toJson(writer, value.buttonLabel)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("card_background_color")
        stringAdapter.toJson(writer, value.cardBackgroundColor)
        writer.name("title_color")
        stringAdapter.toJson(writer, value.titleColor)
        writer.name("description_color")
        stringAdapter.toJson(writer, value.descriptionColor)
        writer.name("button_text_color")
        stringAdapter.toJson(writer, value.buttonTextColor)
        writer.name("button_background_color")
        stringAdapter.toJson(writer, value.buttonBackgroundColor)
        writer.endObject()
    }
}

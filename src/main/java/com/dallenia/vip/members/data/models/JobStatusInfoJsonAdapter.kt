/*
 * Converts JobStatusInfo objects to and from JSON with Moshi, using the keys text, note, image,
 * color and bg_color. fromJson reads each known key into a local and records which keys appeared
 * in a bit mask. When every key appeared it calls the primary constructor; otherwise it uses a
 * cached reflective constructor that fills the missing parameters from the class's defaults. text,
 * color and bg_color reject JSON null, while note and image accept it. toJson writes all five keys
 * in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class JobStatusInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JobStatusInfo>() {
    /**
     * The order of these keys fixes the index selectName returns in fromJson, from 0 for text to 4
     * for bg_color, and so which branch runs and which mask bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text",
        "note",
        "image",
        "color",
        "bg_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "note")

    /**
     * Caches the constructor across calls so the reflective lookup normally runs once per adapter;
     * volatile makes the cached value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<JobStatusInfo>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("JobStatusInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): JobStatusInfo {
        var text: String? = null
        var note: String? = null
        var image: String? = null
        var color: String? = null
        var bgColor: String? = null
        // Starts with every bit set, and each key found clears its bit (text 1, note 2, image 4,
        // color 8, bg_color 16), so a bit still set marks a parameter that should take its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-nullable key raises an error naming both the property
                    // and the JSON key.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
                        "bg_color", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the five low bits cleared, so every key appeared; with only text and
        // color present the mask is -10, the else branch runs, and the set bits for note, image
        // and bg_color tell the constructor to use their defaults.
        if (mask == -32) {
            // All parameters with defaults are present.
            return JobStatusInfo(
                text = text as String,
                note = note,
                image = image,
                color = color as String,
                bgColor = bgColor as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    JobStatusInfo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).apply { constructorRef = this }
            return localConstructor.newInstance(
                text,
                note,
                image,
                color,
                bgColor,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: JobStatusInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.endObject()
    }
}

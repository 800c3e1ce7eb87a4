/*
 * Reads a JSON object into PopUpData and writes it back, using one shared nullable String adapter
 * for all four fields. Keys are matched through an options list whose index picks the field, and
 * unknown keys are skipped. Any absent key leaves its field null, so no field is required. Writing
 * always emits all four keys in a fixed order.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class PopUpDataJsonAdapter(moshi: Moshi) : JsonAdapter<PopUpData>() {

    private val options = JsonReader.Options.of("title", "desc", "image", "cta_text")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PopUpData {
        var title: String? = null
        var desc: String? = null
        var image: String? = null
        var ctaText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options: 0 is title, 1 is desc, 2 is image and 3 is
            // cta_text, while -1 means the key is not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    ctaText = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in any order and may repeat, and a repeated key keeps the last value
        // read, so two title keys give the second title.
        return PopUpData(
            title = title,
            desc = desc,
            image = image,
            ctaText = ctaText
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PopUpData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.desc)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("cta_text")
        nullableStringAdapter.toJson(writer, value_.ctaText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "PopUpData" + ')'
}

/*
 * Moshi adapter for Instagram with one data key, handled by the Data adapter. No default values
 * are involved, so fromJson needs no mask or reflective constructor and calls the constructor
 * directly.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstagramJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Instagram>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Data> =
            moshi.adapter(Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): Instagram {
        var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here because the property is nullable; a missing key also
                // leaves data null.
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Instagram(
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: Instagram?) {
        // This throws on a null Instagram itself, while a null data property is passed on to
        // dataAdapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Instagram").append(')')
    }
}

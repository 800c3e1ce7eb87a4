/*
 * Converts ProfileIncompleteWidget to and from a JSON object with the keys type, title and image,
 * all through one shared nullable String adapter. fromJson collects whichever known keys appear,
 * in any order, and builds the widget once the object closes, while toJson writes the three names
 * in a fixed order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class ProfileIncompleteWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileIncompleteWidget>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("type", "title", "image")
    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ProfileIncompleteWidget {
        var type: String? = null
        var title: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there,
            // which is skipped together with its value so extra fields don't break parsing. A
            // repeated key overwrites the earlier value, and a missing key leaves that field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProfileIncompleteWidget(
                type = type,
                title = title,
                image = image,
        )
    }


    override fun toJson(writer: JsonWriter, value_: ProfileIncompleteWidget?) {
        // A null widget throws NullPointerException here; a caller that needs to write null must
        // wrap this adapter with nullSafe().
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_!!.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("ProfileIncompleteWidget").append(')')
        return sb.toString()
    }

}

/*
 * Converts Counts to and from a JSON object with the keys followed_by, follows and media, using
 * one shared nullable Int adapter for all three. fromJson reads the keys in any order and skips
 * unknown ones. It builds Counts once the object closes. toJson writes the three keys in a fixed
 * order.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountsJsonAdapter(moshi: Moshi) : JsonAdapter<Counts>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("followed_by", "follows", "media")
    @JvmField
    val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "followed_by")

    override fun fromJson(reader: JsonReader): Counts {
        reader.beginObject()
        // A key missing from the input leaves its value null, so an empty object {} gives
        // Counts(null, null, null).
        var followed_by: Int? = null
        var follows: Int? = null
        var media: Int? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed. For
            // example, "media" gives 2 and "extra" gives -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are skipped, so that the reader stays positioned
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> followed_by = integerAdapter.fromJson(reader)
                1 -> follows = integerAdapter.fromJson(reader)
                2 -> media = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Counts(
            followed_by = followed_by,
            follows = follows,
            media = media
        )
    }

    override fun toJson(writer: JsonWriter, value_: Counts?) {
        // Only a non-null Counts can be written here, so a nullable value needs the adapter
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("followed_by")
        integerAdapter.toJson(writer, value_.followed_by)
        writer.name("follows")
        integerAdapter.toJson(writer, value_.follows)
        writer.name("media")
        integerAdapter.toJson(writer, value_.media)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Counts)"
    }
}

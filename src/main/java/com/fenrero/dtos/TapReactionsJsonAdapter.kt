/*
 * Reads and writes TapReactions as a JSON object with the keys key, image_url and name through
 * Moshi. fromJson fills three locals from the names it matches, skips all others, then calls the
 * constructor directly. No field has a default, so absent keys stay null and no presence mask is
 * needed. toJson writes all three names in the same order as the options table.
 */
package com.fenrero.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TapReactionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TapReactions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "image_url",
            "name")

    /**
     * One String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "reactionKey")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("TapReactions").append(')') }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TapReactions {
        // The null starting values match the nullable properties that have no defaults, so an
        // empty object {} yields TapReactions(null, null, null).
        var reactionKey: String? = null
        var reactionImage: String? = null
        var reactionName: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names return -1 and are dropped together with their values; a
                    // repeated key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> reactionKey = stringAdapter.fromJson(reader)
                1 -> reactionImage = stringAdapter.fromJson(reader)
                2 -> reactionName = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return TapReactions(reactionKey, reactionImage, reactionName)
    }

    override fun toJson(writer: JsonWriter, value_: TapReactions?) {
        if (value_ == null) {
            // A null top-level value is refused, and callers who need nulls must wrap the adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.reactionKey)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.reactionImage)
        writer.name("name")
        stringAdapter.toJson(writer, value_.reactionName)
        writer.endObject()
    }
}

/*
 * Reads and writes CollectionResponse as a JSON object with keys id, title, image and media_type.
 * No parameter has a default, so fromJson needs no bitmask or reflective constructor. It reads
 * each known key into a local variable, skips unknown ones, and calls the constructor with named
 * arguments, requiring id. Title, image and media type share one nullable String adapter, while id
 * uses an Int adapter.
 */
package com.dallenia.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image",
            "media_type")

    /**
     * Non-null Int adapter; a JSON null for id is turned into an unexpectedNull error at the id
     * branch.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): CollectionResponse {
        // Nullable locals let "key never seen" be told apart from a real value; for a repeated key
        // the last value wins.
        var resultId: Int? = null
        var resultTitle: String? = null
        var resultImage: String? = null
        var resultMediaType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For example, {"id": null} throws here, while {"title": "x"} reaches the
                // constructor and fails there with missingProperty.
                0 -> resultId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                )
                1 -> resultTitle = stringAdapter.fromJson(reader)
                2 -> resultImage = stringAdapter.fromJson(reader)
                3 -> resultMediaType = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only id can fail here; absent title, image or media_type stay null because those
        // parameters are nullable.
        return CollectionResponse(
                id = resultId ?: throw Util.missingProperty("id", "id", reader),
                title = resultTitle,
                image = resultImage,
                media_type = resultMediaType
        )
    }

    /**
     * Rejects a null value; for a non-null one, all four keys are written in the options order.
     */
    override fun toJson(writer: JsonWriter, value: CollectionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("media_type")
        stringAdapter.toJson(writer, value.media_type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("CollectionResponse")
            append(')')
        }
    }
}

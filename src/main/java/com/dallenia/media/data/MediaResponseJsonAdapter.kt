/*
 * Reads and writes MediaResponse as a JSON object with the keys collections, home_collections,
 * image and title. fromJson collects matched values into locals, skips unknown keys and passes the
 * values to the constructor. Every property is nullable and has no default, so an absent key
 * simply becomes null and no mask or reflection is needed. Both list keys share one delegate
 * adapter, and both string keys share another.
 */
package com.dallenia.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MediaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MediaResponse>() {
    /**
     * The index selectName returns for a key is its position here, which fixes the case numbers in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collections",
            "home_collections", "image", "title")

    private val collectionsAdapter: JsonAdapter<List<MediaCollection>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, MediaCollection::class.java), emptySet(),
            "collections")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    override fun fromJson(reader: JsonReader): MediaResponse {
        reader.beginObject()
        var collections: List<MediaCollection>? = null
        var homeCollections: List<MediaCollection>? = null
        var image: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values so that parsing
                    // continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> collections = collectionsAdapter.fromJson(reader)
                1 -> homeCollections = collectionsAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys that never appeared arrive here as null.
        return MediaResponse(collections = collections,
                homeCollections = homeCollections,
                image = image,
                title = title)
    }

    /**
     * Only non-null values are accepted; a caller that needs to write null has to wrap the adapter
     * with nullSafe. All four keys are written under the names fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: MediaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collections")
        collectionsAdapter.toJson(writer, value_.collections)
        writer.name("home_collections")
        collectionsAdapter.toJson(writer, value_.homeCollections)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("MediaResponse").append(')')
        }
    }
}

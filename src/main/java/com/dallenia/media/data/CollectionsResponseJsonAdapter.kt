/*
 * Turns a JSON object with an all_collection key into a CollectionsResponse and back. fromJson
 * reads the known key and skips any others, tracking in a bit mask which properties appeared. When
 * all of them appeared it calls the primary constructor. Otherwise it falls back to the Kotlin
 * default-argument constructor, found by reflection and cached in constructorRef. toJson writes
 * the single key back.
 */
package com.dallenia.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CollectionsResponse].
 */
class CollectionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("all_collection")
    private val allCollectionsAdapter = moshi.adapter<MutableList<AllCollectionMediaResponse>?>(
        Types.newParameterizedType(MutableList::class.java, AllCollectionMediaResponse::class.java),
        emptySet(),
        "allCollections",
    )

    @Volatile
    private var constructorRef: Constructor<CollectionsResponse>? = null

    override fun fromJson(reader: JsonReader): CollectionsResponse {
        var allCollections: MutableList<AllCollectionMediaResponse>? = null
        // A cleared bit marks a property read from JSON; the others take their defaults.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the key in options, or -1 for a name not listed; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    allCollections = allCollectionsAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is in use, so 0xfffffffe means all_collection was present. JSON {} leaves the
        // mask at 0xffffffff and takes the reflective path, where the still-set bit makes the
        // constructor use the default null.
        return if (mask == 0xfffffffe.toInt()) {
            CollectionsResponse(
                allCollections = allCollections,
            )
        } else {
            val localConstructor = constructorRef ?: CollectionsResponse::class.java.getDeclaredConstructor(
                MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            localConstructor.newInstance(
                allCollections,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CollectionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("all_collection")
        allCollectionsAdapter.toJson(writer, value_.allCollections)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CollectionsResponse)"
    }
}

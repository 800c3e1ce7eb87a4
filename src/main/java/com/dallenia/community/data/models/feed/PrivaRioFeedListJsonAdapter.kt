/*
 * Converts between JSON and PrivaRioFeedList with Moshi, handing each element of the feed array to
 * the PrivaRioFeed adapter through a list adapter. fromJson records in a one-bit mask whether
 * "feed" was seen and picks either the plain constructor or the cached default-arguments
 * constructor from it. toJson always writes the single key.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes PrivaRioFeedList, where the only key is "feed".
 */
class PrivaRioFeedListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivaRioFeedList>() {
    /**
     * Looked up only when a read finds no feed key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<PrivaRioFeedList>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("feed")

    private val nullableListOfPrivaRioFeedAdapter: JsonAdapter<List<PrivaRioFeed>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PrivaRioFeed::class.java),
                    emptySet(), "feeds")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "PrivaRioFeedList" + ')'.toString()

    override fun fromJson(reader: JsonReader): PrivaRioFeedList {
        var feeds: List<PrivaRioFeed>? = null
        // A cleared bit marks a constructor parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feeds = nullableListOfPrivaRioFeedAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with feed present the mask is -1 and 0xfffffffe, which equals 0xfffffffe, so
        // the plain constructor runs; with feed absent it stays -1 and the default supplies null.
        if (mask0 == 0xfffffffe.toInt()) {
            return PrivaRioFeedList(
                    feeds = feeds
            )
        } else {
            // Missing constructor parameters are filled in by the default-arguments constructor.
            val localConstructor: Constructor<PrivaRioFeedList> = this.constructorRef
                    ?: PrivaRioFeedList::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing mask0 tells the default-arguments constructor which parameters to replace
            // with their defaults; the trailing null fills the marker slot.
            return localConstructor.newInstance(feeds, mask0, null)
        }
    }

    /**
     * A null list object throws; the feed list itself may be null and is written through the
     * nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PrivaRioFeedList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed")
        nullableListOfPrivaRioFeedAdapter.toJson(writer, value_.feeds)
        writer.endObject()
    }
}

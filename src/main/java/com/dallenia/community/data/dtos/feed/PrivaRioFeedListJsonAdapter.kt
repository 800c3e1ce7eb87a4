package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/*
 * Adapter for handling the parsing and serialization of PrivaRioFeedList
 * objects in JSON with Moshi.
 */
class PrivaRioFeedListJsonAdapter(moshi: Moshi) : JsonAdapter<PrivaRioFeedList>() {
    // Options for selecting properties when reading JSON.
    private val options = JsonReader.Options.of("feed")

    // Adapter to handle the List<PrivaRioFeed> type.
    private val feedsAdapter = moshi.adapter<List<PrivaRioFeed>>(
            Types.newParameterizedType(List::class.java, PrivaRioFeed::class.java),
            emptySet(),
            "feeds")

    /**
     * Caches the reflective lookup after first use; concurrent first calls may each look it up,
     * and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<PrivaRioFeedList>? = null  // Constructor reference.

    /*
     * Reads an instance of PrivaRioFeedList from JSON.
     */
    override fun fromJson(reader: JsonReader): PrivaRioFeedList {
        val constructor: Constructor<PrivaRioFeedList>? = constructorRef
        var feedsInfo: List<PrivaRioFeed>? = null  // Parsed list of feeds.

        // Reading "feed" clears bit 0, so -1 and 1.inv() gives -2, the only value that takes the
        // direct constructor.
        var mask = -1  // Bitmask of parameters left at their default value; all bits set initially.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Read and assign feeds.
                    feedsInfo = feedsAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check whether all constructor parameters were read.
        if (mask == -2) {
            // All parameters were read, so reflection is skipped. Otherwise the synthetic defaults
            // constructor gets the mask and fills in the unread feeds.
            return PrivaRioFeedList(
                    feedsInfo
            )
        } else {
            // Reflectively create or reuse constructor for PrivaRioFeedList.
            val localConstructor: Constructor<PrivaRioFeedList> = constructor ?: PrivaRioFeedList::class
                    .java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Create new instance.
            return localConstructor.newInstance(
                    feedsInfo,
                    mask,
                    null
            )
        }
    }

    /*
     * Writes a PrivaRioFeedList object to JSON.
     */
    override fun toJson(writer: JsonWriter, value: PrivaRioFeedList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed")
        feedsAdapter.toJson(writer, value.feeds)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("PrivaRioFeedList").append(')')
    }  // String representation of the adapter.
}

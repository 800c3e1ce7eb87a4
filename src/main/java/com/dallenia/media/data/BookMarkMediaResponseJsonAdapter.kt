/*
 * Reads and writes BookMarkMediaResponse as a JSON object whose single known key, "bookmarks",
 * holds a list of MediaModel decoded by a list adapter that Moshi builds. fromJson records in a
 * bitmask whether "bookmarks" appeared. If it did, the public constructor is called directly. If
 * it did not, the Kotlin synthetic defaults constructor is called by reflection so the class's own
 * default applies. That reflective constructor is looked up once and cached in a shared field.
 */
package com.dallenia.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookMarkMediaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookMarkMediaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmarks")

    private val mediaListAdapter: JsonAdapter<List<MediaModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MediaModel::class.java),
                emptySet(), "mediaList")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two racing callers may
     * each look it up, and each gets the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookMarkMediaResponse>? = null

    override fun fromJson(reader: JsonReader): BookMarkMediaResponse {
        var result: List<MediaModel>? = null
        // Every bit set means "parameter absent, use its default"; bit 0 stands for the mediaList
        // parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values, so extra fields in the
            // payload do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = mediaListAdapter.fromJson(reader)
                    // Clearing the bit even when the JSON value is an explicit null keeps that
                    // null instead of the class default; a repeated key simply overwrites result.
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // With the key present, mask is 0xFFFFFFFE, which equals ~1, so the direct constructor is
        // used; otherwise it stays -1.
        if (mask0 == 0x00000001.inv()) {
            return BookMarkMediaResponse(result)
        } else {
            val localConstructor: Constructor<BookMarkMediaResponse> = this.constructorRef ?:
            BookMarkMediaResponse::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Passes the raw mask so the synthetic constructor fills in the default for each set
            // bit; the trailing null fills the marker parameter.
            return localConstructor.newInstance(result, mask0, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null; "bookmarks" is written on every call,
     * whatever the list holds.
     */
    override fun toJson(writer: JsonWriter, value: BookMarkMediaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarks")
        mediaListAdapter.toJson(writer, value.mediaList)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("BookMarkMediaResponse")
            append(')')
        }
    }
}

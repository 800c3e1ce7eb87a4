/*
 * Converts PrivaRioResponse to and from JSON with Moshi, reading only the "feed" key and skipping
 * all others. fromJson clears bit 0 of mask0 whenever "feed" appears, even with a null value. In
 * that case mask0 equals -2 and the primary constructor is called directly. When the key is
 * absent, mask0 stays -1, and a cached reflective call to the default-arguments constructor lets
 * feed take its declared null default. toJson writes the single feed field and rejects a null
 * response.
 */
package com.dallenia.privario.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrivaRioResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PrivaRioResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feed")

    private val feedListAdapter: JsonAdapter<List<Feed>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Feed::class.java), emptySet(),
            "feed")

    /**
     * Holds the reflective constructor after first use, so later parses skip the
     * getDeclaredConstructor lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PrivaRioResponse>? = null

    override fun fromJson(reader: JsonReader): PrivaRioResponse {
        var feed: List<Feed>? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    feed = feedListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return PrivaRioResponse(
                feed = feed)
        } else {
            val localConstructor: Constructor<PrivaRioResponse> = this.constructorRef ?:
            PrivaRioResponse::class.java.getDeclaredConstructor(List::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                feed, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrivaRioResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("feed")
            feedListAdapter.toJson(writer, value_.feed)
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrivaRioResponse)"
    }
}

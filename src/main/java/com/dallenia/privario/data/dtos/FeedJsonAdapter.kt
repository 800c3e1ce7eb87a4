/*
 * Moshi adapter converting Feed to and from a JSON object with one "booth" key; the nested object
 * is handled by the adapter Moshi returns for Booth. Other keys are skipped, and a bitmask chooses
 * between the plain constructor and the defaults constructor.
 */
package com.dallenia.privario.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("booth")

    private val boothAdapter: JsonAdapter<Booth?> = moshi.adapter<Booth?>(Booth::class.java, emptySet(),
        "booth")

    @Volatile
    private var constructorCache: Constructor<Feed>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Feed").append(')')
    }

    override fun fromJson(reader: JsonReader): Feed {
        var booth: Booth? = null
        // Starts as all ones; reading booth clears bit 0, giving -2.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If booth appears twice, the later object replaces the earlier one.
                    booth = boothAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means booth was read, so its value, possibly null, goes straight to the constructor.
        if (mask0 == -0x2) {
            return Feed(
                booth = booth
            )
        } else {
            // Otherwise the reflective constructor taking the mask and a marker lets Feed supply
            // its own default; it is looked up once and kept in the volatile cache.
            val localConstructor: Constructor<Feed> = this.constructorCache ?:
            Feed::class.java.getDeclaredConstructor(Booth::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return localConstructor.newInstance(
                booth,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Feed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("booth")
        boothAdapter.toJson(writer, value_.booth)
        writer.endObject()
    }
}

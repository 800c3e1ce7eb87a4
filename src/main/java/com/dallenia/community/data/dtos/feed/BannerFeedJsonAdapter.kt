/*
 * Reads and writes BannerFeed as a JSON object with banners and type keys. Both keys are
 * constructor parameters, so fromJson collects them and tracks in a bitmask which ones appeared.
 * It then either calls the constructor directly or goes through the cached Kotlin default-argument
 * constructor, so that missing keys take their declared defaults.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.dallenia.community.data.dtos.BannerFeedResponse

import java.lang.reflect.Constructor

class BannerFeedJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BannerFeed>() {

    private val options: JsonReader.Options = JsonReader.Options.of("banners", "type")

    private val nullableListOfBannerFeedResponseAdapter: JsonAdapter<List<BannerFeedResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BannerFeedResponse::class.java), emptySet(), "banners")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<BannerFeed>? = null

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "BannerFeed" + ')')
    }

    override fun fromJson(reader: JsonReader): BannerFeed {
        var banners: List<BannerFeedResponse>? = null
        var type: String? = null
        // Bit 0 stands for banners and bit 1 for type, and a set bit means use that parameter's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    banners = nullableListOfBannerFeedResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared. With only type present,
        // mask0 is -3, so the reflective path keeps bit 0 set and banners falls back to its
        // default.
        return if (mask0 == -4) {
            BannerFeed(
                    banners = banners,
                    type = type
            )
        } else {
            // The signature is both parameters, the mask as a primitive int and the marker slot,
            // which is passed null; the result is stored in constructorRef after the first lookup.
            val localConstructor: Constructor<BannerFeed> = this.constructorRef ?:
            BannerFeed::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    banners,
                    type,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws on a null value; both keys are always named, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: BannerFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banners")
        nullableListOfBannerFeedResponseAdapter.toJson(writer, value_.banners)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}

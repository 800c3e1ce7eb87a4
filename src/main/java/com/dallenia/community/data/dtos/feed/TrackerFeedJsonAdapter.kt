/*
 * Reads and writes TrackerFeed as a JSON object with keys type and data. fromJson collects both
 * values and tracks which keys appeared in a bit mask. It then calls either the plain constructor
 * or the reflective defaults constructor, caching the latter in constructorRef. toJson writes both
 * keys in a fixed order.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.dallenia.trackerx.data.models.BaseCardData

import java.lang.reflect.Constructor

class TrackerFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackerFeed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * The requested type is BaseCardData<? extends Object>, which matches the star projection.
     * Moshi therefore uses whichever adapter it resolves for that parameterized type.
     */
    private val dataAdapter: JsonAdapter<BaseCardData<*>?> = moshi.adapter(
        Types.newParameterizedType(BaseCardData::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<TrackerFeed>? = null

    override fun fromJson(reader: JsonReader): TrackerFeed {
        var type: String? = null
        var data: BaseCardData<*>? = null
        reader.beginObject()
        // Bit 0 tracks type and bit 1 tracks data, and a bit still set at the end means that key
        // was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only type is present, bit 0 is cleared and mask0 becomes -2. That differs
        // from 0xfffffffc, so the defaults constructor fills data with null.
        val result = if (mask0 == 0xfffffffc.toInt()) {
            TrackerFeed(type, data)
        } else {
            // The Int and marker parameter types select the constructor that applies defaults for
            // the bits set in the mask, and null is passed as the marker.
            val localConstructor = constructorRef ?:
                    TrackerFeed::class.java.getDeclaredConstructor(String::class.java,
                        BaseCardData::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
            }
            localConstructor.newInstance(
                type,
                data,
                mask0,
                null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TrackerFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TrackerFeed").append(')')
    }
}

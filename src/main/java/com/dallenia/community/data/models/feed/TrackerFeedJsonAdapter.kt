/*
 * Converts TrackerFeed to and from a JSON object with type and data keys, delegating data to a
 * Moshi adapter for BaseCardData with a wildcard type argument. fromJson marks the fields it reads
 * in a bit mask. It then builds through the two-argument constructor when both keys appeared, or
 * through a cached reflective constructor that supplies defaults for the rest. toJson writes both
 * keys.
 */
package com.dallenia.community.data.models.feed

import com.dallenia.trackerx.models.BaseCardData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TrackerFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackerFeed>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The wildcard type BaseCardData<? extends Object> lets one adapter handle data of any element
     * type.
     */
    private val nullableBaseCardDataOfNullableAnyAdapter: JsonAdapter<BaseCardData<*>?> =
        moshi.adapter(
            Types.newParameterizedType(
                BaseCardData::class.java,
                Types.subtypeOf(Any::class.java)
            ), emptySet(), "data"
        )

    @Volatile
    private var constructorRef: Constructor<TrackerFeed>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TrackerFeed)"

    override fun fromJson(reader: JsonReader): TrackerFeed {
        var type: String? = null
        var data: BaseCardData<*>? = null
        // The mask starts with every bit set; reading type clears bit 0 and reading data clears
        // bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = nullableBaseCardDataOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Keys other than type and data are dropped along with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the presence of both keys yields 0xfffffffc; JSON with just data leaves 0xfffffffd,
        // so type takes its default of null.
        return if (mask0 == 0xfffffffc.toInt()) {
            TrackerFeed(type, data)
        } else {
            // The constructor is cached after the first lookup, and the trailing marker argument
            // is passed as null.
            val localConstructor: Constructor<TrackerFeed> =
                this.constructorRef ?: TrackerFeed::class.java.getDeclaredConstructor(
                    String::class.java, BaseCardData::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(type, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrackerFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("data")
        nullableBaseCardDataOfNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

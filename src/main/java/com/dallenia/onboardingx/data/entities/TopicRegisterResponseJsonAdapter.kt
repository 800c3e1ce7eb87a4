/*
 * Converts TopicRegisterResponse to and from a JSON object whose only key is "tracker_info",
 * passing the nested value to the adapter Moshi supplies for TrackerInfo. fromJson uses a one-bit
 * mask to choose between the plain constructor and a cached reflective call to the
 * default-argument constructor, and toJson always writes the key.
 */
package com.dallenia.onboardingx.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.TrackerInfo
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] implementation for parsing and adapting the JSON for [TopicRegisterResponse].
 */
class TopicRegisterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TopicRegisterResponse>() {
    private val options: Options = Options.of("tracker_info")

    private val trackerInfoAdapter: JsonAdapter<TrackerInfo?> = moshi.adapter(
        TrackerInfo::class.java,
        emptySet(),
        "trackerInfo"
    )

    @Volatile
    private var constructorRef: Constructor<TopicRegisterResponse>? = null

    override fun fromJson(reader: JsonReader): TopicRegisterResponse {
        reader.beginObject()

        var trackerInfo: TrackerInfo? = null

        // Bit 0 is cleared once tracker_info is read, even when its value is JSON null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    trackerInfo = trackerInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()

        // If the key is present, the constructor is called directly. If it is absent, the mask
        // stays -1 and the synthetic constructor applies the declared default of null, which is
        // the same value trackerInfo already holds.
        if (mask == 0xfffffffe.toInt()) {
            return TopicRegisterResponse(
                trackerInfo
            )
        }
        // The constructor is looked up only when a reply lacks the key, then cached in
        // constructorRef for later calls.
        val localConstructor: Constructor<TopicRegisterResponse> = this.constructorRef ?: TopicRegisterResponse::class.java.getDeclaredConstructor(
            TrackerInfo::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            trackerInfo,
            mask,
            null
        )
    }

    /**
     * A null response object is rejected, while a null trackerInfo is handed to trackerInfoAdapter
     * as it is.
     */
    override fun toJson(writer: JsonWriter, value_: TopicRegisterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value_.trackerInfo)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is exact at 21 + 21 + 1 = 43 characters.
        val capacity = "GeneratedJsonAdapter(".length + "TopicRegisterResponse".length + 1
        return StringBuilder(capacity).append("GeneratedJsonAdapter(").append("TopicRegisterResponse").append(')').toString()
    }
}

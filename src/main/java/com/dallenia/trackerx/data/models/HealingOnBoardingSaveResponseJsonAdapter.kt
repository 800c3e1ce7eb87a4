/*
 * Parses and writes HealingOnBoardingSaveResponse, whose only key is tracker_info and whose value
 * is required. fromJson distinguishes an explicit JSON null, rejected while reading, from a key
 * that never appears, rejected after the object ends. Either case raises a JsonDataException
 * naming both the Kotlin property and the JSON key. toJson writes the one key and fails on a null
 * response.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.TrackerInfo

internal class HealingOnBoardingSaveResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HealingOnBoardingSaveResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tracker_info")

    private val trackerInfoAdapter: JsonAdapter<TrackerInfo> =
        moshi.adapter(TrackerInfo::class.java, emptySet(), "trackerInfo")

    /**
     * 21 + 29 + 1 characters gives the capacity of 51.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("HealingOnBoardingSaveResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): HealingOnBoardingSaveResponse {
        var trackerInfo: TrackerInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The delegate adapter may still return null for a JSON null even though its
                    // declared type is non-null, so the result is checked.
                    trackerInfo = trackerInfoAdapter.fromJson(reader)
                    if (trackerInfo == null) {
                        // This fires for "tracker_info": null, and it reports the reader's path to
                        // help locate the bad value.
                        throw Util.unexpectedNull("trackerInfo", "tracker_info", reader)
                    }
                }
            }
        }
        reader.endObject()
        // trackerInfo is still null here only when the key never appeared, because an explicit
        // null already threw above.
        return HealingOnBoardingSaveResponse(
            trackerInfo = trackerInfo ?: throw Util.missingProperty("trackerInfo", "tracker_info",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: HealingOnBoardingSaveResponse?): Unit {
        return (value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
            ).let { value_ ->
        writer.beginObject()
        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value_.trackerInfo)
        writer.endObject() }
    }
}

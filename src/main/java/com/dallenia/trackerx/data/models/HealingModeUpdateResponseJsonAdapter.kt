/*
 * Converts HealingModeUpdateResponse to and from a JSON object with the keys target_fetch_form_url
 * and tracker_info. Both fields are nullable and have no defaults, so a missing key or an explicit
 * null simply leaves that field null. No presence mask or reflective constructor is needed, and
 * the object is built directly once the reader reaches the end of the object.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.utils.network.TrackerInfo

internal class HealingModeUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HealingModeUpdateResponse>() {
    /**
     * The branch indices in fromJson follow this order: target_fetch_form_url is 0 and
     * tracker_info is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target_fetch_form_url",
        "tracker_info")

    private val targetFetchFromUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "targetFetchFromUrl")

    private val trackerInfoAdapter: JsonAdapter<TrackerInfo?> =
        moshi.adapter(TrackerInfo::class.java, emptySet(), "trackerInfo")

    /**
     * 21 + 25 + 1 characters gives the capacity of 47.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("HealingModeUpdateResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): HealingModeUpdateResponse {
        var targetFetchFromUrl: String? = null
        var trackerInfo: TrackerInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than treated as errors.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> targetFetchFromUrl = targetFetchFromUrlAdapter.fromJson(reader)
                1 -> trackerInfo = trackerInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key that appeared twice keeps its last value, since each occurrence overwrites the
        // local.
        return HealingModeUpdateResponse(
            targetFetchFromUrl = targetFetchFromUrl,
            trackerInfo = trackerInfo
        )
    }

    public override fun toJson(writer: JsonWriter, value: HealingModeUpdateResponse?): Unit {
        return (value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )).let { value_ ->
        writer.beginObject()
        writer.name("target_fetch_form_url")
        targetFetchFromUrlAdapter.toJson(writer, value_.targetFetchFromUrl)
        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value_.trackerInfo)
        writer.endObject() }
    }
}

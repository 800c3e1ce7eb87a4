package com.dallenia.utils.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes Response: its "response" payload as T, and the ResponseModel fields. Unknown
 * keys are skipped.
 */
class ResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<Response<T>>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "response", "status", "message", "notif_count", "vip_notification_count",
        "reward_update", "new_contest", "tracker_info", "tools_update", "event_tracking_info",
    )

    private val nullableTAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val rewardUpdateAdapter: JsonAdapter<RewardUpdate?> = moshi.adapter(RewardUpdate::class.java, emptySet(), "rewardUpdate")

    private val trackerInfoAdapter: JsonAdapter<TrackerInfo?> = moshi.adapter(TrackerInfo::class.java, emptySet(), "trackerInfo")

    private val toolsUpdateResponseAdapter: JsonAdapter<ToolsUpdateResponse?> =
        moshi.adapter(ToolsUpdateResponse::class.java, emptySet(), "toolsUpdateResponse")

    private val eventTrackingListAdapter: JsonAdapter<List<EventTracking>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EventTracking::class.java), emptySet(), "eventTrackingInfo")

    override fun toString(): String = "GeneratedJsonAdapter(Response)"

    override fun fromJson(reader: JsonReader): Response<T> {
        val response = Response<T>(null)
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> response.data = nullableTAdapter.fromJson(reader)
                1 -> response.isSuccess = reader.nextBoolean()
                2 -> response.message = nullableStringAdapter.fromJson(reader)
                3 -> response.notificationCount = reader.nextInt()
                4 -> response.vipNotificationCount = reader.nextInt()
                5 -> response.rewardUpdate = rewardUpdateAdapter.fromJson(reader)
                6 -> response.newContest = reader.nextInt()
                7 -> response.trackerInfo = trackerInfoAdapter.fromJson(reader)
                8 -> response.toolsUpdateResponse = toolsUpdateResponseAdapter.fromJson(reader)
                9 -> response.eventTrackingInfo = eventTrackingListAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return response
    }

    override fun toJson(writer: JsonWriter, value_: Response<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        nullableTAdapter.toJson(writer, value_.data)
        writer.name("status").value(value_.isSuccess)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("notif_count").value(value_.notificationCount)
        writer.name("vip_notification_count").value(value_.vipNotificationCount)
        writer.name("reward_update")
        rewardUpdateAdapter.toJson(writer, value_.rewardUpdate)
        writer.name("new_contest").value(value_.newContest)
        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value_.trackerInfo)
        writer.name("tools_update")
        toolsUpdateResponseAdapter.toJson(writer, value_.toolsUpdateResponse)
        writer.name("event_tracking_info")
        eventTrackingListAdapter.toJson(writer, value_.eventTrackingInfo)
        writer.endObject()
    }
}

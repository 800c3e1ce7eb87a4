/*
 * Converts ListResponse objects to and from JSON with Moshi, for whatever element type is supplied
 * at construction. The constructor builds one delegate adapter per kind of value, and both
 * fromJson and toJson route each JSON key through its delegate. Reading collects values into
 * locals first. It then builds the object from the response list alone and copies the other fields
 * over only when the JSON supplied them, so absent keys leave the new instance's own values in
 * place. Writing emits all ten keys in one fixed order.
 */
package com.dallenia.utils.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class ListResponseJsonAdapter<T>(
    moshi: Moshi,
    @Suppress("TYPE_PARAMETER_VARIANCE_MISMATCH_DUE_TO_INHERITANCE_CONFLICT_IN_SUBSTITUTION")
    types: Array<out Type>,
) : JsonAdapter<ListResponse<T>>() {
    init {
        // Moshi passes the type arguments of ListResponse<T>. Exactly one is needed because
        // types[0] becomes the list element type, for example ListResponse<String> yields an
        // adapter for List<String>.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The order of these names fixes the index selectName returns and the when in fromJson
     * matches, so response is 0 and event_tracking_info is 9. Adding or reordering a name means
     * shifting those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "response",
        "status",
        "message",
        "notif_count",
        "vip_notification_count",
        "reward_update",
        "new_contest",
        "tracker_info",
        "tools_update",
        "event_tracking_info",
    )

    /**
     * Built from the runtime element type, so each item of response is parsed by whatever adapter
     * Moshi holds for T. The last argument only names the property in error messages.
     */
    private val nullableListOfTAdapter: JsonAdapter<List<T>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, types[0]),
            emptySet(),
            "response",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSuccess")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * One int adapter serves notif_count, vip_notification_count and new_contest alike.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "notificationCount")

    private val rewardUpdateAdapter: JsonAdapter<RewardUpdate?> =
        moshi.adapter(RewardUpdate::class.java, emptySet(), "rewardUpdate")

    private val trackerInfoAdapter: JsonAdapter<TrackerInfo?> =
        moshi.adapter(TrackerInfo::class.java, emptySet(), "trackerInfo")

    private val toolsUpdateResponseAdapter: JsonAdapter<ToolsUpdateResponse?> =
        moshi.adapter(ToolsUpdateResponse::class.java, emptySet(), "toolsUpdateResponse")

    private val eventTrackingListAdapter: JsonAdapter<List<EventTracking>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EventTracking::class.java),
            emptySet(),
            "eventTrackingInfo",
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ListResponse)"
    }

    /**
     * Keys may arrive in any order, unknown ones are skipped, and a repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): ListResponse<T> {
        reader.beginObject()
        var response: List<T>? = null
        var isSuccess: Boolean? = null
        var message: String? = null
        var notificationCount: Int? = null
        var vipNotificationCount: Int? = null
        var rewardUpdate: RewardUpdate? = null
        var newContest: Int? = null
        var trackerInfo: TrackerInfo? = null
        var toolsUpdateResponse: ToolsUpdateResponse? = null
        var eventTrackingInfo: List<EventTracking>? = null
        // These flags tell an absent key from an explicit JSON null for the nullable fields, since
        // both cases leave the local variable null.
        var messageSet = false
        var rewardUpdateSet = false
        var trackerInfoSet = false
        var toolsUpdateResponseSet = false
        var eventTrackingInfoSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value must be consumed so
                    // the reader stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // response
                0 -> response = nullableListOfTAdapter.fromJson(reader)

                // status
                1 -> {
                    // status is non-nullable. An explicit null aborts parsing with an error naming
                    // isSuccess, the status key and the reader's path.
                    isSuccess =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isSuccess",
                                "status",
                                reader,
                            )
                }

                // message
                2 -> {
                    // The flag is set even when the value is null, so an explicit "message": null
                    // still clears the field later.
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }

                // notif_count
                3 -> {
                    notificationCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "notificationCount",
                                "notif_count",
                                reader,
                            )
                }

                // vip_notification_count
                4 -> {
                    vipNotificationCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "vipNotificationCount",
                                "vip_notification_count",
                                reader,
                            )
                }

                // reward_update
                5 -> {
                    rewardUpdate = rewardUpdateAdapter.fromJson(reader)
                    rewardUpdateSet = true
                }

                // new_contest
                6 -> {
                    newContest =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "newContest",
                                "new_contest",
                                reader,
                            )
                }

                // tracker_info
                7 -> {
                    trackerInfo = trackerInfoAdapter.fromJson(reader)
                    trackerInfoSet = true
                }

                // tools_update
                8 -> {
                    toolsUpdateResponse = toolsUpdateResponseAdapter.fromJson(reader)
                    toolsUpdateResponseSet = true
                }

                // event_tracking_info
                9 -> {
                    eventTrackingInfo = eventTrackingListAdapter.fromJson(reader)
                    eventTrackingInfoSet = true
                }
            }
        }
        reader.endObject()
        // Only response goes through the constructor. The remaining properties are assigned
        // afterwards on the new instance.
        return ListResponse<T>(
            response = response,
        ).apply {
            // For non-null fields, a missing key keeps the value the new instance already holds,
            // for example JSON without status leaves its isSuccess untouched.
            this.isSuccess = isSuccess ?: this.isSuccess
            // For nullable fields the flag decides: an absent key keeps the instance's value,
            // while a present key, even with null, overwrites it.
            if (messageSet) {
                this.message = message
            }
            this.notificationCount = notificationCount ?: this.notificationCount
            this.vipNotificationCount = vipNotificationCount ?: this.vipNotificationCount
            if (rewardUpdateSet) {
                this.rewardUpdate = rewardUpdate
            }
            this.newContest = newContest ?: this.newContest
            if (trackerInfoSet) {
                this.trackerInfo = trackerInfo
            }
            if (toolsUpdateResponseSet) {
                this.toolsUpdateResponse = toolsUpdateResponse
            }
            if (eventTrackingInfoSet) {
                this.eventTrackingInfo = eventTrackingInfo
            }
        }
    }

    /**
     * Every key is written, nullable fields included when null, in the same order as options. A
     * null root value is refused rather than written.
     */
    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: ListResponse<T>?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        nullableListOfTAdapter.toJson(writer, value_.response)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("notif_count")
        intAdapter.toJson(writer, value_.notificationCount)
        writer.name("vip_notification_count")
        intAdapter.toJson(writer, value_.vipNotificationCount)
        writer.name("reward_update")
        rewardUpdateAdapter.toJson(writer, value_.rewardUpdate)
        writer.name("new_contest")
        intAdapter.toJson(writer, value_.newContest)
        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value_.trackerInfo)
        writer.name("tools_update")
        toolsUpdateResponseAdapter.toJson(writer, value_.toolsUpdateResponse)
        writer.name("event_tracking_info")
        eventTrackingListAdapter.toJson(writer, value_.eventTrackingInfo)
        writer.endObject()
    }
}

package com.dallenia.utils.network

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * The envelope fields every API answer carries beside its "response" payload.
 */
@Keep
open class ResponseModel {
    @Json(name = "status") var isSuccess: Boolean = false
    @Json(name = "message") var message: String? = null
    @Json(name = "notif_count") var notificationCount: Int = 0
    @Json(name = "vip_notification_count") var vipNotificationCount: Int = 0
    @Json(name = "reward_update") var rewardUpdate: RewardUpdate? = null
    @Json(name = "new_contest") var newContest: Int = 0
    @Json(name = "tracker_info") var trackerInfo: TrackerInfo? = null
    @Json(name = "tools_update") var toolsUpdateResponse: ToolsUpdateResponse? = null
    @Json(name = "event_tracking_info") var eventTrackingInfo: List<EventTracking>? = null
}

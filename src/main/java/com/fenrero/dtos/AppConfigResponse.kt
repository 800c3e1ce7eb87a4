/*
 * Carries the app configuration payload, read from JSON by AppConfigResponseJsonAdapter using the
 * snake_case keys in the @Json annotations. The six Int counters and versions default to 0 and the
 * seven nested objects and list default to null, so a key missing from the JSON yields that
 * default.
 */
package com.fenrero.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.RewardUpdate
import com.dallenia.utils.network.ToolsUpdateResponse
import com.dallenia.utils.network.TrackerInfo

@Keep
@JsonClass(generateAdapter = true)
data class AppConfigResponse(
    @Json(name = "sticker_version")
    val stickerVersion: Int = 0,
    @Json(name = "notif_count")
    val notifCount: Int = 0,
    @Json(name = "vip_notification_count")
    val vipNotificationCount: Int = 0,
    @Json(name = "wheel_version")
    val wheelVersion: Int = 0,
    @Json(name = "privario_sticker_version")
    val privaRioStickerVersion: Int = 0,
    @Json(name = "new_contest")
    val newContest: Int = 0,
    @Json(name = "filter")
    val communityFilter: CommunityFilter? = null,
    @Json(name = "reward_update")
    val rewardUpdate: RewardUpdate? = null,
    @Json(name = "app_update")
    val appUpdate: AppUpdate? = null,
    @Json(name = "tracker_info")
    val trackerInfo: TrackerInfo? = null,
    @Json(name = "tools_update")
    val toolsUpdate: ToolsUpdateResponse? = null,
    @Json(name = "data_sharing")
    val dataSharing: DataSharing? = null,
    @Json(name = "homescreen_banners")
    val promotionalBanner: List<HomeScreenPromotionalBanner>? = null,
)

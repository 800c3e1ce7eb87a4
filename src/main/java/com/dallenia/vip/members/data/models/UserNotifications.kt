/*
 * Models a user's notifications and their counters as Moshi-parsed data with defaults for absent
 * keys. UserNotifications wraps the list with total and unread counts. The nested Notifications
 * holds one entry's identifiers, display text, target data and flags.
 */
package com.dallenia.vip.members.data.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserNotifications(
    @Json(name = "notifications") val notifications: List<Notifications> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "unread") val unread: Int = 0
) {


    /**
     * Absent numeric keys become 0 and an absent campaignId becomes "-1". ifPushed and ifRead are
     * kept as Int values, not Boolean.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Notifications(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "eventType") val eventType: String?="",
        @Json(name = "entityId") val entityId: Int = 0,
        @Json(name = "campaignId") val campaignId: String? ="-1",
        @Json(name = "title") val title: String? = "",
        @Json(name = "msg") val msg: String? = "",
        @Json(name = "image") val image: String? = "",
        @Json(name = "targetId") val targetId: String? = "",
        @Json(name = "target_url") val targetUrl: String? = "",
        @Json(name = "targetType") val targetType: String? = "",
        @Json(name = "ifPushed") val ifPushed: Int = 0,
        @Json(name = "ifRead") val ifRead: Int = 0,
        @Json(name = "createdAt") val createdAt: String?=""
    )
}

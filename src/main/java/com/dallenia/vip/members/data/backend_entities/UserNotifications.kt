/*
 * Models a user's notification feed as Moshi reads it from JSON: a list of Notifications entries
 * plus total and unread counts, each field mapped by its @Json name.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserNotifications(
    @Json(name = "notifications")
    val notifications: List<Notifications> = listOf(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "unread")
    val unread: Int = 0
) {
    /**
     * Every property has a default, so a key missing from the JSON falls back to it. Only
     * campaignId and targetId are nullable. "target_url" is the one key whose JSON name differs
     * from its Kotlin name.
     */
    @JsonClass(generateAdapter = true)
    data class Notifications(
        @Json(name = "id")
        val id: Int = 0,
        @Json(name = "eventType")
        val eventType: String = "",
        @Json(name = "entityId")
        val entityId: Int = 0,
        @Json(name = "campaignId")
        val campaignId: Int? = 0,
        @Json(name = "title")
        val title: String = "",
        @Json(name = "msg")
        val msg: String = "",
        @Json(name = "image")
        val image: String = "",
        @Json(name = "targetId")
        val targetId: String? = "",
        @Json(name = "target_url")
        val targetUrl: String = "",
        @Json(name = "targetType")
        val targetType: String = "",
        @Json(name = "ifPushed")
        val ifPushed: Int = 0,
        @Json(name = "ifRead")
        val ifRead: Int = 0,
        @Json(name = "createdAt")
        val createdAt: String = ""
    )
}

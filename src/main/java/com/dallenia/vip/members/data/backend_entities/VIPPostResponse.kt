/*
 * Wraps a post reply decoded by a Moshi-generated adapter. status_code and notif_count have no
 * defaults, so direct constructor calls must pass them.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VIPPostResponse(
    @Json(name = "status")
    var status: Boolean = false,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "response")
    val response: VIPPostResponseList? = null,
    @Json(name = "status_code")
    val status_code: Int?,
    @Json(name = "notif_count")
    val notif_count: Int?
)

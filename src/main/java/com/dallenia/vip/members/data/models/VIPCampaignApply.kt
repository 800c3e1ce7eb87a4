/*
 * Describes the reply to a campaign apply request: a success flag, a message, an optional nested
 * response and two nullable counts, mapped from JSON keys by @Json and made Parcelable by
 * @Parcelize. status_code and notif_count have no default, so the JSON adapter must always pass
 * them, as null when the key is absent.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Network data model
 *
 * @param status - Status of API
 * @param message - Message
 * @param response - Response model
 * @param status_code - Status Code
 * @param notif_count - Notification Count
 */

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class VIPCampaignApply(
    @Json(name = "status")
    var status: Boolean = false,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "response")
    val response: VIPCampaignApplyResponse? = null,
    @Json(name = "status_code")
    val status_code: Int?,
    @Json(name = "notif_count")
    val notif_count: Int?
) : Parcelable {

    /**
     * applicationStatus is the only non-null field in this nested response and falls back to 0
     * when it is not supplied.
     */
    @Keep
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class VIPCampaignApplyResponse(
        @Json(name = "message")
        val message: String? = null,
        @Json(name = "information")
        val information: String? = null,
        @Json(name = "button_text")
        val button_text: String? = null,
        @Json(name = "button_color")
        val button_color: String? = null,
        @Json(name = "applicationStatus")
        val applicationStatus: Int = 0
    ) : Parcelable
}

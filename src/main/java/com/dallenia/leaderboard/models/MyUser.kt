/*
 * Holds one user record decoded from JSON by Moshi, with each property bound to the JSON key of
 * the same name.
 */
package com.dallenia.leaderboard.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only last_updated_at_message is non-null, so the generated adapter rejects input that lacks it
 * or sets it to null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class MyUser(
    @Json(name = "designation_color_code") val designation_color_code: String?,
    @Json(name = "fullname") val fullname: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "image") val image: String?,
    @Json(name = "level_image") val level_image: String?,
    @Json(name = "next_step") val next_step: String?,
    @Json(name = "rank") val rank: String?,
    @Json(name = "total_points") val total_points: Int?,
    @Json(name = "last_updated") val last_updated: String?,
    @Json(name = "last_updated_at_message") val last_updated_at_message: String
)

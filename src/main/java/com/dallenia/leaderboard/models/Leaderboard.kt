/*
 * Holds one leaderboard entry. Every field is a nullable String except isUserBlocked, which is a
 * non-null Int that takes 0 when no value is supplied.
 */
package com.dallenia.leaderboard.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only designationTextColorCode is declared var. Every other property is read-only after
 * construction.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Leaderboard(
    @Json(name = "designation_color_code") val designationColorCode: String?,
    @Json(name = "designation_text_color_code") var designationTextColorCode: String?,
    @Json(name = "fullname") val fullname: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "level_image") val levelImage: String?,
    @Json(name = "rank") val rank: String?,
    @Json(name = "total_points") val totalPoints: String?,
    @Json(name = "is_user_blocked") val isUserBlocked:Int=0,
)

/*
 * Holds one decoded leaderboard payload: a list of Leaderboard entries and a MyUser record under
 * the key my_user, both required and non-null.
 */
package com.dallenia.leaderboard.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LeaderBoardResponse(
    @Json(name = "leaderboards") val leaderboards: List<Leaderboard>,
    @Json(name = "my_user") val my_user: MyUser
)

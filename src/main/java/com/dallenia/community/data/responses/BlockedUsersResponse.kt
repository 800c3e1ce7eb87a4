/*
 * Maps a JSON "users" array to a nullable list that stays null when absent.
 */
package com.dallenia.community.data.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.dallenia.profile.data.dtos.ParentTownUser

@Keep
data class BlockedUsersResponse(

    @Json(name = "users")
    var userList: List<ParentTownUser>? = null
)

/*
 * Holds the parsed like and dislike payloads of a response; each stays null when its key is
 * absent.
 */
package com.dallenia.community.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LikeDisLikeResponse(

    @Json(name = "likes")
    val like: ParentTownLike? = null,

    @Json(name = "dislikes")
    val dislike: ParentTownDisLike? = null
)

/*
 * Holds the parsed likes and dislikes objects from a JSON response; a missing key leaves that
 * field null.
 */
package com.dallenia.community.data.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LikeDisLikeResponse(
  @Json(name = "likes") val like: ParentTownLike? = null,
  @Json(name = "dislikes") val dislike: ParentTownDisLike? = null
)

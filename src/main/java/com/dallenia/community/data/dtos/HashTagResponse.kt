/*
 * Wraps the JSON "hashtags" array; the list and each entry may be null.
 */
package com.dallenia.community.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HashTagResponse(
    @Json(name = "hashtags") var hashTags: List<HashTag?>? = null
)

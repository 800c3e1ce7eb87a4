/*
 * Wraps the list of HashTag entries read from JSON key "hashtags"; it stays null when the key is
 * missing.
 */
package com.dallenia.community.v2.data.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HashTagResponse(
    @Json(name = "hashtags")
    var hashTags : List<HashTag>? = null
)

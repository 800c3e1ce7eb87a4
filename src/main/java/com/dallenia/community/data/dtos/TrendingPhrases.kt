/*
 * Holds one trending phrase from JSON; when keys are absent, is_trending defaults to false and
 * title to an empty string.
 */
package com.dallenia.community.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrendingPhrases(
    @Json(name = "is_trending") val isTrending: Boolean = false,
    @Json(name = "title") val title: String? = ""
)

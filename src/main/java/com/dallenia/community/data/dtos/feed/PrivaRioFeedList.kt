/*
 * Wraps the feed entries found under the JSON key feed; null when missing.
 */
package com.dallenia.community.data.dtos.feed

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PrivaRioFeedList(
    @Json(name = "feed")
    val feeds: List<PrivaRioFeed>? = null
)

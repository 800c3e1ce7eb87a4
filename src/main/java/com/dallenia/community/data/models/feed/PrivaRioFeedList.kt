/*
 * Wraps the "feed" array of PrivaRioFeed entries; feeds is null when the key is absent or null.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PrivaRioFeedList(
        @Json(name = "feed") val feeds: List<PrivaRioFeed>? = null
)

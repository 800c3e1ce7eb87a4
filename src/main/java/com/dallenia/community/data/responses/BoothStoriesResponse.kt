/*
 * Maps the JSON "feed" array to booths; the list is null when the key is absent.
 */
package com.dallenia.community.data.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.dallenia.community.data.models.feed.PrivaRioFeed

@Keep
data class BoothStoriesResponse(
    @Json(name = "feed")
    val booths: List<PrivaRioFeed>? = null
)

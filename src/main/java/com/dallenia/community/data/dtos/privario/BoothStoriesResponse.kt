/*
 * Holds the parsed response, whose JSON "feed" array becomes the nullable booths list, left null
 * when the key is absent.
 */
package com.dallenia.community.data.dtos.privario

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.dtos.feed.PrivaRioFeed

@JsonClass(generateAdapter = true)
@Keep
data class BoothStoriesResponse(
    @Json(name = "feed")
    val booths: List<PrivaRioFeed>? = null
)

/*
 * Wraps the list of Feed items that Moshi reads from a JSON object's "feed" key.
 */
package com.dallenia.privario.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PrivaRioResponse (
    @Json(name = "feed") var feed: List<Feed>? = null
)

/*
 * Carries a nullable list of HashTag values mapped from the "hashtags" key.
 */
package com.dallenia.community.v2.data.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SuggestedHashTagResponse
    (
    @Json(name = "hashtags")
    var hashTags: List<HashTag>? = null
)

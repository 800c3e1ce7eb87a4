/*
 * Wraps one feed response, holding its list of ParentFeed entries and a ParentTownGroup, each null
 * when its key is absent.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.onboardingx.data.entities.ParentTownGroup

@Keep
@JsonClass(generateAdapter = true)
data class ParentFeedList (
    @Json(name = "feed") val feeds:List<ParentFeed>? = null,
    @Json(name = "group") val group: ParentTownGroup? = null
)

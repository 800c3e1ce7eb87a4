/*
 * Carries a label and a list of ParentTownGroup for a feed entry; type lives outside the
 * constructor, and type() returns an empty string when it is null.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep

import com.dallenia.onboardingx.data.entities.ParentTownGroup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SuggestedGroupsFeed(
    var label: String? = null,
    @Json(name = "groups") var groups: List<ParentTownGroup>? = null
) : FeedType {
    var type: String? = null
    override fun type(): String {
        return type ?: ""
    }
}

/*
 * Feed item holding a label and a list of groups. Because type is declared outside the
 * constructor, the data-class equals, hashCode, copy and toString all ignore it.
 */
package com.dallenia.community.data.dtos.feed

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.profile.data.dtos.ParentTownGroup

import feed.FeedItem

@JsonClass(generateAdapter = true)
@Keep
data class SuggestedGroupsFeed (
    var label: String? =null,
    @Json(name = "groups") var groups : List<ParentTownGroup>? = null
) : FeedItem {
    var type: String? = null

    override fun type(): String {
        return type ?: ""
    }
}

/*
 * Moshi-mapped holder for a feed response: the "feed" key maps to feeds and "group" to group, and
 * both are null when absent.
 */
package com.dallenia.community.data.dtos.feed

import com.dallenia.community.data.models.feed.ParentFeed
import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.profile.data.dtos.ParentTownGroup

@Keep
@JsonClass(generateAdapter = true)
data class ParentFeedList(@Json(name = "feed") val feeds: List<ParentFeed>? = null,

  @Json(name = "group") val group: ParentTownGroup? = null)

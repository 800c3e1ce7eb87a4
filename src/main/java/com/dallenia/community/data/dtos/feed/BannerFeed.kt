/*
 * A Moshi-parsed feed item holding banner responses, whose type() falls back to an empty string
 * when no type was given.
 */
package com.dallenia.community.data.dtos.feed

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.community.data.dtos.BannerFeedResponse

import feed.FeedItem

@Keep
@JsonClass(generateAdapter = true)
class BannerFeed(

    @Json(name = "banners")
    var banners: List<BannerFeedResponse>? = null,
    @Json(name = "type")
    var type: String? = null
) : FeedItem {
    override fun type(): String {
        return type ?: ""
    }
}

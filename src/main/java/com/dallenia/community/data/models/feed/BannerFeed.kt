/*
 * Feed entry read from JSON holding optional banner responses and a type string; type()
 * substitutes an empty string when type is null.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep
import com.dallenia.community.data.responses.BannerFeedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BannerFeed(

    @Json(name = "banners")
    var banners: List<BannerFeedResponse>? = null,
    @Json(name = "type")
    var type: String? = null

) : FeedType  {
    override fun type() = type ?: ""
}

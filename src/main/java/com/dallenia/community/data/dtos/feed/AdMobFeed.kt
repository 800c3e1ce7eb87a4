/*
 * Feed item holding an optional ad unit id. type() returns the type property, or an empty string
 * when it is null.
 */
package com.dallenia.community.data.dtos.feed

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import feed.FeedItem

@JsonClass(generateAdapter = true)
@Keep
data class AdMobFeed(
    @Json(name="ad_unit")
    var adUnit: String? = null
) : FeedItem {

    var type: String? = null
        private set

    override fun type(): String = type ?: ""
}

/*
 * Feed item carrying a type string and a card payload with any BaseCardData type argument. type()
 * returns an empty string when type is null.
 */
package com.dallenia.community.data.dtos.feed

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.trackerx.data.models.BaseCardData

import feed.FeedItem

@JsonClass(generateAdapter = true)
@Keep
class TrackerFeed (
    @Json(name = "type") var type: String? = null,
    @Json(name = "data") var data : BaseCardData<*>? = null
): FeedItem{
    override fun type(): String {
        return type ?: ""
    }

}

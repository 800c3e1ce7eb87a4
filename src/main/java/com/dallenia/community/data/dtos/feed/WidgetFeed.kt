/*
 * Feed item carrying an optional widget and type string; type() reports an empty string when no
 * type is set.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.community.data.dtos.WidgetResponse

import feed.FeedItem

@JsonClass(generateAdapter = true)
class WidgetFeed(
    @Json(name = "widget") var widget: WidgetResponse? = null,
    @Json(name = "type") var type: String? = null
    ):FeedItem {
        override fun type(): String {
            return type?:""
        }
}

/*
 * Feed entry holding a nullable widget payload and type string; type() reports a null type as an
 * empty string.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.responses.WidgetResponse

@JsonClass(generateAdapter = true)
class WidgetFeed(
    @param:Json(name = "widget")
    var widget: WidgetResponse? = null,
    @param:Json(name = "type")
    var type: String? = null
) : FeedType {

    override fun type(): String {
        return type ?: ""
    }
}

/*
 * A feed entry pairing a type string with BaseCardData of any element type; type() returns an
 * empty string when type is null.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep

import com.dallenia.trackerx.models.BaseCardData

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class TrackerFeed(
    @Json(name = "type") var type: String? = null,
    @Json(name = "data") var data: BaseCardData<*>? = null
) : FeedType {
    override fun type(): String {
        return type ?: ""
    }
}

/*
 * Holds one group of search results for Moshi to read and write: type, label, optional total
 * count, untyped items from the "data" key and optional feedback content.
 */
package com.dallenia.community.data.dtos.search

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.dtos.FeedbackContent

@JsonClass(generateAdapter = true)
@Keep
data class SearchTypeResponse(
    @Json(name = "type")
    var type: String = "",
    @Json(name = "label")
    var label: String = "",
    @Json(name = "total_count")
    var totalCount: Int? = null,
    @Json(name = "data")
    var featureCard: ArrayList<Any>? = arrayListOf(),
    var feedbackContent: FeedbackContent? = null

)

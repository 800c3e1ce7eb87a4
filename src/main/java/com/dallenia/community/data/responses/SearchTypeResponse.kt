/*
 * Describes one search result group by its type, label, optional total count, untyped data list
 * and optional FeedbackContent. Only feedbackContent has no @Json name.
 */
package com.dallenia.community.data.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.dallenia.community.data.models.FeedbackContent

@Keep
data class SearchTypeResponse(
        @Json(name = "type")
        var type: String = "",

        @Json(name = "label")
        var label: String = "",

        @Json(name = "total_count")
        var totalCount: Int? = null,

        @Json(name = "data")
        var data: ArrayList<Any>? = arrayListOf(),

        var feedbackContent: FeedbackContent? = null
)

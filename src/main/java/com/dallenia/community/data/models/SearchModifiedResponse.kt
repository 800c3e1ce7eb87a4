package com.dallenia.community.data.models

import androidx.annotation.Keep
import com.dallenia.community.data.responses.SearchTypeResponse
import g.y.a.g_2

/**
 * Built without arguments, data is an empty list rather than null.
 */
@g_2(generateAdapter = true)
@Keep
data class SearchModifiedResponse(
    var data: MutableList<SearchTypeResponse> = mutableListOf(),
    var feedbackContent: FeedbackContent? = null
)

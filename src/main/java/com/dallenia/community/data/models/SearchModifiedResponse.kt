/*
 * Holds search results, an empty mutable list by default, plus optional feedback content, for
 * Moshi's generated adapter to read and write.
 */
package com.dallenia.community.data.models

import androidx.annotation.Keep
import com.dallenia.community.data.responses.SearchTypeResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SearchModifiedResponse(
    var data: MutableList<SearchTypeResponse> = mutableListOf(),
    var feedbackContent: FeedbackContent? = null
)

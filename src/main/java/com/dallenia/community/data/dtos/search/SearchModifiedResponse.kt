package com.dallenia.community.data.dtos.search

import com.dallenia.community.data.dtos.FeedbackContent

/** A page of search results by section, with the feedback prompt that came with them. */
data class SearchModifiedResponse(
    var data: MutableList<SearchTypeResponse> = mutableListOf(),
    var feedbackContent: FeedbackContent? = null
)

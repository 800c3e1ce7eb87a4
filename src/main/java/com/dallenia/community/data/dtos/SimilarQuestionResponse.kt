/*
 * Holds one page of similar questions parsed by Moshi: an optional type and label, a count that
 * defaults to zero, and a nullable list of questions.
 */
package com.dallenia.community.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimilarQuestionResponse
(
        @Json(name = "type") var type: String? = null,
        @Json(name = "label") var label: String? = null,
        @Json(name = "total_count") var totalCount: Int = 0,
        @Json(name = "data") var similarQuestionData: List<SimilarQuestion>? = null
)

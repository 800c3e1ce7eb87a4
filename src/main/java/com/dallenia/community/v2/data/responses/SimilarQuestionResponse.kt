/*
 * Holds a type, label, total count and SimilarQuestion list mapped from JSON keys; every property
 * defaults to null or zero.
 */
package com.dallenia.community.v2.data.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimilarQuestionResponse
    (
    @Json(name = "type")
    var type: String? = null,

    @Json(name = "label")
    var label: String? = null,

    @Json(name = "total_count")
    var totalCount: Int = 0,

    @Json(name = "data")
    var similarQuestionData: List<SimilarQuestion>? = null,
)

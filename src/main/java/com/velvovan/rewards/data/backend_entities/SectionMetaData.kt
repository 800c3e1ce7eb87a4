/*
 * Carries the nullable target, target_id and question_id of an entry's meta object, all defaulting
 * to null when absent.
 */
package com.velvovan.rewards.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SectionMetaData(
    @Json(name = "target")
    var target: String? = null,
    @Json(name = "target_id")
    var targetId: Int? = null,
    @Json(name = "question_id")
    var questionId: String? = null
)

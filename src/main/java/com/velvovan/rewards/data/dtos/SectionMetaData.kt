/*
 * Moshi-mapped record that carries a section's target, numeric target id and question id, each
 * optional and null by default.
 */
package com.velvovan.rewards.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SectionMetaData(

    @Json(name = "target")
    var target: String? = null,

    @Json(name = "target_id")
    var targetId: Int? = null,

    @Json(name = "question_id")
    var questionId: String? = null

)

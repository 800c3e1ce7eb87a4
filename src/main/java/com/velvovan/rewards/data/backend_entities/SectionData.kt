/*
 * Holds one point-history entry whose fields are all nullable and default to null, so any may be
 * missing from JSON; @Json maps the snake_case keys.
 */
package com.velvovan.rewards.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SectionData(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "transaction_date")
    var transactionDate: String? = null,
    @Json(name = "transaction_type")
    var transactionType: String? = null,
    @Json(name = "transaction_value")
    var transactionValue: Int? = null,
    @Json(name = "meta")
    var metaData: SectionMetaData? = null
)

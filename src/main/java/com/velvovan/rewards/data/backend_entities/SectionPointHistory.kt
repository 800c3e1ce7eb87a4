/*
 * Groups a named section with its list of SectionData entries; both are nullable and default to
 * null.
 */
package com.velvovan.rewards.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SectionPointHistory(
        @Json(name = "section")
        var section: String? = null,
        @Json(name = "data")
        var data: List<SectionData>? = null
)

/*
 * Moshi-mapped record pairing a section name with its list of SectionData entries, both optional
 * and null by default.
 */
package com.velvovan.rewards.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SectionPointHistory(

  @Json(name = "section")
  var section: String? = null,

  @Json(name = "data")
  var data: List<SectionData>? = null

)

/*
 * Holds one page's details as parsed by Moshi; keys absent from the JSON take the declared
 * defaults, an empty string, or 0 for fanCount.
 */
package com.dallenia.dynamicform.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FbPageList(
    @Json(name = "pageId")
    val pageId: String? = "",
    @Json(name = "pageName")
    val pageName: String? = "",
    @Json(name = "fanCount")
    val fanCount: Int = 0,
    @Json(name = "pageImage")
    val pageImage: String? = "",
    @Json(name = "pageAccessToken")
    val pageAccessToken: String? = "",
    @Json(name = "pageUrl")
    val pageUrl: String? = "",
)

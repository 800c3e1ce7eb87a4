/*
 * Holds one page entry decoded from JSON by the adapter Moshi generates for @JsonClass. Keys
 * absent from the JSON take the defaults given here: an empty string for each text field and 0 for
 * fanCount.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FbPageList(
    @param:Json(name = "pageId")
    val pageId: String? = "",

    @param:Json(name = "pageName")
    val pageName: String? = "",

    @param:Json(name = "fanCount")
    val fanCount: Int = 0,

    @param:Json(name = "pageImage")
    val pageImage: String? = "",

    @param:Json(name = "pageAccessToken")
    val pageAccessToken: String? = "",

    @param:Json(name = "pageUrl")
    val pageUrl: String? = ""
)

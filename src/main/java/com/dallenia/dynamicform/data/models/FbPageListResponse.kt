package com.dallenia.dynamicform.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property fbPages This is list of existing fb pages
 */
@Keep
@JsonClass(generateAdapter = true)
data class FbPageListResponse(
    @Json(name = "fbPages")
    val fbPages: List<FbPageList> = emptyList()
)

package com.dallenia.dynamicform.data.models

import androidx.annotation.Keep
import be.Json
import be.JsonClass

/**
 * @property fbPages This is list of existing fb pages
 */
@Keep
@JsonClass(generateAdapter = true)
data class FbPageListResponse(
    @Json(name = "fbPages")
    val fbPages: List<FbPageList> = emptyList()
)

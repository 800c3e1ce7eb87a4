/*
 * Holds one hashtag's label from the JSON "label" key, null when absent.
 */
package com.dallenia.community.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HashTag(
    @Json(name = "label") var label: String? = null
)

/*
 * Holds one hashtag label read from JSON key "label"; it stays null when the key is missing.
 */
package com.dallenia.community.v2.data.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HashTag(
    @Json(name = "label")
    var label: String? = null
)

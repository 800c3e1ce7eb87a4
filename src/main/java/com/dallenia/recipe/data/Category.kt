package com.dallenia.recipe.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any key missing from the JSON reads as null. total_count is
 * kept as a string.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "thumb_image")
    val thumbImage: String? = null,
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "cover_image")
    val coverImage: String? = null,
    @Json(name = "total_count")
    val totalCount: String? = null
)

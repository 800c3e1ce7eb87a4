/*
 * Wraps the category array sent under "data"; the parameter has no default.
 */
package com.dallenia.recipe.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CategoryListResponse(
    @Json(name = "data")
    val category: List<Category>?
)

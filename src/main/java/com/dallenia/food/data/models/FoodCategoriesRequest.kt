/*
 * Wraps a single page number under the JSON key page.
 */
package com.dallenia.food.data.models

import com.squareup.moshi.Json

data class FoodCategoriesRequest(
    @Json(name = "page")
    val page: Int
)

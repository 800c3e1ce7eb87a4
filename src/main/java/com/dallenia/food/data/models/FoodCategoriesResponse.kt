/*
 * Holds the list of categories, which must be present and non-null when decoded from JSON.
 */
package com.dallenia.food.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FoodCategoriesResponse(
    @Json(name = "categories") var categories: List<FoodCategory>
)

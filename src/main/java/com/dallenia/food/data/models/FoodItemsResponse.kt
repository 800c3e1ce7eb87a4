package com.dallenia.food.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** A page of foods (a category's, or the one food asked for by id). */
@Keep
data class FoodItemsResponse(
    @Json(name = "foods") var foodList: List<Food>?
)

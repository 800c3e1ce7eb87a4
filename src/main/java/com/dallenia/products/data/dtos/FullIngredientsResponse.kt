/*
 * Moshi-parsed reply holding an id and its full ingredient list; a missing id becomes an empty
 * string and a missing list becomes null.
 */
package com.dallenia.products.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2

@Keep
@JsonClass(generateAdapter = true)
data class FullIngredientsResponse(
        @Json(name = "id") val id: String? = "",
        @Json(name = "full_ingredients") val fullIngredients: List<ProductDetailsEntityV2.KeyIngredients>? = null
)

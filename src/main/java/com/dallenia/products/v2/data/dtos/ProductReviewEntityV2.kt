package com.dallenia.products.v2.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A page of a product's reviews, with the count and the sort options the header shows. */
@Keep
@JsonClass(generateAdapter = false)
data class ProductReviewEntityV2(
    @Json(name = "review_count") val reviewCount: Int = 0,
    @Json(name = "reviews_sorting") val listReviewSortTypes: List<SortingOption>? = null,
    @Json(name = "reviews") val listReviews: List<ProductDetailsEntityV2.TapProductReviews.Reviews>? = null
)

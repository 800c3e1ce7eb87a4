/*
 * Holds the likes and dislikes objects of a review, both optional and null when their JSON keys
 * are absent.
 */
package com.dallenia.products.v2.data.dtos

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReviewLikeDisLikeEntity(
    @Json(name = "likes")
    val likes: ProductDetailsEntityV2.ProductReviewLike? = null,

    @Json(name = "dislikes")
    val dislikes: ProductDetailsEntityV2.ProductReviewDisLike? = null
)

package com.dallenia.products.v2.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/** The answer of "reward/point/add" (ProductsEndPoints.getRewards): callers keep only the response. */
@Keep
@JsonClass(generateAdapter = false)
class ProductsRewardsEntityV2

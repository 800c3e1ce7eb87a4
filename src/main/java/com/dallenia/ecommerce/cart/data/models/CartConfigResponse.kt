package com.dallenia.ecommerce.cart.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** The shop's state for the user: whether the store is open, the cart's item count and the user's shop id. */
@Keep
data class CartConfigResponse(
    @Json(name = "store_enabled") val storeEnabled: Boolean? = null,
    @Json(name = "cart_item_count") val cartItemCount: Int = 0,
    @Json(name = "commerce_user_id") val commerceUserId: String? = null,
)

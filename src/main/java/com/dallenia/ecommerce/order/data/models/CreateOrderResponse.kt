package com.dallenia.ecommerce.order.data.models

import com.squareup.moshi.Json

/** The order made from the cart. */
data class CreateOrderResponse(
    @Json(name = "order_id") val orderId: Int? = null,
    @Json(name = "payment_url") val paymentUrl: String? = null
)

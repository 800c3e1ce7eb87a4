package com.dallenia.ecommerce.order.data.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** One product of an order. */
@Parcelize
data class LineItems(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "product_id") val productId: String? = null,
    @Json(name = "community_product_id") val communityProductId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "quantity") val quantity: String? = null,
    @Json(name = "total") val total: String? = null,
    @Json(name = "stock_status") val stockStatus: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null
) : Parcelable

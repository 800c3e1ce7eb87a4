/*
 * Holds one product variation read from JSON, with each property bound to the JSON key in its
 * @Json annotation; the paired adapter fills it and writes it back.
 */
package com.dallenia.products.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2

@Keep
@JsonClass(generateAdapter = true)
data class ProductVariationResponse(
	@Json(name = "id") val id: String? = "",
	@Json(name = "name") val name: String? = "",
	@Json(name = "price") val price: String? = "",
	@Json(name = "regular_price") val regularPrice: String? = "",
	@Json(name = "on_sale") val onSale: Boolean? = false,
	@Json(name = "sale_price") val salePrice: String? = "",
	@Json(name = "discount") val discount: Int? = 0,
	@Json(name = "stock_status") val stockStatus: String? = "",
	@Json(name = "img_url") val imgUrl: List<String>? = null,
	@Json(name = "in_stock") val inStock: Boolean? = false,
	@Json(name = "meta_data") var metaData: ProductDetailsEntityV2.MetaData? = null
)

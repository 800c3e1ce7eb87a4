/*
 * Holds one related product decoded from JSON, with each property mapped to its snake_case key by
 * @Json. Every property is nullable and has a default, so the generated adapter can fall back on
 * the default when a key is missing from the input.
 */
package com.dallenia.trackerx.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RelatedProducts(

   @Json(name = "category_id")
   val categoryId: Int? = 0,

   @Json(name = "category_key")
   val categoryKey: String? = "",

   @Json(name = "category_label")
   val categoryLabel: String? = "",

   @Json(name= "description")
   val description: Any? = Any(),

   @Json(name = "id")
   val id: Int? = 0,

   @Json(name = "image")
   val image: String? = "",

   @Json(name = "is_bought")
   val isBought: Boolean? = false,

   @Json(name = "key")
   val key: String? = "",

   @Json(name = "label")
   val label: String? = "",

   @Json(name = "master_product_key")
   val masterProductKey: String? = "",

   @Json(name = "product_stage")
   val productStage: String? = "",

   @Json(name = "product_stage_id")
   val productStageId: Int? = 0,

   @Json(name = "product_stage_label")
   val productStageLabel: String? = "",

   @Json(name = "recommended_quantity")
   val recommendedQuantity: Any? = Any(),

   @Json(name = "direct_buy_url")
   val directBuyUrl: String? = "",

   )

/*
 * Describes the JSON payload of bought products: an object holding a list of sub-category records,
 * each with category, label, image, stage and purchase fields. Moshi maps the snake_case JSON keys
 * to these properties through the generated adapters. Every property has a default, so an object
 * with missing keys still builds an instance.
 */
package com.dallenia.products.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductsBoughtEntity(

    @Json(name = "sub_categories")
    val subCategories: List<SubCategory>? = listOf()
) {

    /**
     * Every property is nullable and has a default. A default applies only when its key is absent;
     * an explicit JSON null is kept as null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class SubCategory(
        @Json(name = "category_id")
        val categoryId: Int? = 0,
        @Json(name = "category_label")
        val categoryLabel: String? = "",
        @Json(name = "description")
        val description: String? = "",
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
        @Json(name = "recommended_quantity")
        val recommendedQuantity: String? = "",
        @Json(name = "product_stage")
        val productStage: String? = "",
        @Json(name = "product_stage_label")
        val productStageLabel: String? = "",
        @Json(name = "category_key")
        val categoryKey: String? = "",
        @Json(name = "master_product_key")
        val masterProductKey: String? = "",
        @Json(name = "direct_buy_url")
        val directBuyUrl: String? = ""
    )
}

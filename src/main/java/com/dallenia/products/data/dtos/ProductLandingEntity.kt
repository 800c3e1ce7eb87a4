/*
 * Models the product landing response that Moshi decodes. The top level holds lists of categories,
 * product stages and sub-categories, plus the keys of the selected category and stage. Every
 * property is nullable but has a non-null default. An absent JSON key therefore yields an empty
 * list, empty string, zero or false, while an explicit JSON null stays null.
 */
package com.dallenia.products.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductLandingEntity(
    @Json(name = "categories") val categories: List<Category>? = emptyList(),
    @Json(name = "product_stages") val productStages: List<ProductStage>? = emptyList(),
    @Json(name = "selected_category_key") val selectedCategoryKey: String? = "",
    @Json(name = "selected_product_stage_key") val selectedProductStageKey: String? = "",
    @Json(name = "sub_categories") val subCategories: List<SubCategory>? = emptyList()
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Category(
        @Json(name = "id") val id: Int? = 0,
        @Json(name = "image") val image: String? = "",
        @Json(name = "key") val key: String? = "",
        @Json(name = "label") val label: String? = ""
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class ProductStage(
        @Json(name = "key") val key: String? = "",
        @Json(name = "label") val label: String? = ""
    )

    /**
     * Holds its parent category's id and label alongside its own fields; isBought defaults to
     * false when absent.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class SubCategory(
        @Json(name = "category_id") val categoryId: Int? = 0,
        @Json(name = "category_label") val categoryLabel: String? = "",
        @Json(name = "description") val description: String? = "",
        @Json(name = "id") val id: Int? = 0,
        @Json(name = "image") val image: String? = "",
        @Json(name = "is_bought") val isBought: Boolean? = false,
        @Json(name = "key") val key: String? = "",
        @Json(name = "label") val label: String? = "",
        @Json(name = "recommended_quantity") val recommendedQuantity: String? = ""
    )
}

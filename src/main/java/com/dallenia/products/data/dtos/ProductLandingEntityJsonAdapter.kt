/*
 * Reads and writes ProductLandingEntity as a JSON object with five keys, delegating each value to
 * a nested adapter obtained from Moshi at construction. fromJson records which keys appeared in a
 * bitmask, then picks the plain constructor or the Kotlin defaults constructor. The defaults
 * constructor is looked up by reflection once and cached. toJson writes the five keys in a fixed
 * order.
 */
package com.dallenia.products.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductLandingEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductLandingEntity>() {
    /**
     * Index order here must match the when branches in fromJson and the bit order of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories",
        "product_stages", "selected_category_key", "selected_product_stage_key", "sub_categories")

    private val nullableListOfCategoryAdapter: JsonAdapter<List<ProductLandingEntity.Category>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ProductLandingEntity.Category::class.java), emptySet(), "categories")

    private val nullableListOfProductStageAdapter:
            JsonAdapter<List<ProductLandingEntity.ProductStage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ProductLandingEntity.ProductStage::class.java), emptySet(), "productStages")

    /**
     * Shared by both selected-key fields, since they have the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "selectedCategoryKey")

    private val nullableListOfSubCategoryAdapter:
            JsonAdapter<List<ProductLandingEntity.SubCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ProductLandingEntity.SubCategory::class.java), emptySet(), "subCategories")

    /**
     * Concurrent first calls may each perform the lookup; they store equivalent constructors, so
     * the last write is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<ProductLandingEntity>? = null
    override fun fromJson(reader: JsonReader): ProductLandingEntity {
        var categories: List<ProductLandingEntity.Category>? = null
        var productStages: List<ProductLandingEntity.ProductStage>? = null
        var selectedCategoryKey: String? = null
        var selectedProductStageKey: String? = null
        var subCategories: List<ProductLandingEntity.SubCategory>? = null

        // Starts with all bits set; each key read clears its own bit, bits 0 to 4 in options
        // order, and a set bit means the default should apply.
        var mask0 = -1

        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        categories = nullableListOfCategoryAdapter.fromJson(reader)
                        // A key present with a JSON null still clears its bit, so the property
                        // becomes null rather than the empty-list default.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        productStages = nullableListOfProductStageAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        selectedCategoryKey = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        selectedProductStageKey = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        subCategories = nullableListOfSubCategoryAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // selectName leaves an unmatched name unread, so the name and then its
                        // value must both be consumed.
                        skipValue()
                    }
                }
            }
            // Consumes the closing brace so the reader is left positioned after this object.
            endObject()
        }

        // If all five keys appear, bits 0 to 4 are clear, giving 0xFFFFFFE0. If only categories
        // and sub_categories appear, the mask is 0xFFFFFFEE and the else branch runs.
        return if (mask0 == 0xffffffE0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ProductLandingEntity(
                categories = categories,
                productStages = productStages,
                selectedCategoryKey = selectedCategoryKey,
                selectedProductStageKey = selectedProductStageKey,
                subCategories = subCategories
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: ProductLandingEntity::class.java.getDeclaredConstructor(
                java.util.List::class.java,
                java.util.List::class.java,
                String::class.java,
                String::class.java,
                java.util.List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // In that example, bits 1 to 3 stay set, so productStages, selectedCategoryKey and
            // selectedProductStageKey take their declared defaults. The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                categories,
                productStages,
                selectedCategoryKey,
                selectedProductStageKey,
                subCategories,
                mask0,
                null
            ) as ProductLandingEntity
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductLandingEntity?) {
        // Null must be handled by a nullSafe wrapper, because this adapter always writes an
        // object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("categories")
            nullableListOfCategoryAdapter.toJson(writer, value_.categories)
            name("product_stages")
            nullableListOfProductStageAdapter.toJson(writer, value_.productStages)
            name("selected_category_key")
            nullableStringAdapter.toJson(writer, value_.selectedCategoryKey)
            name("selected_product_stage_key")
            nullableStringAdapter.toJson(writer, value_.selectedProductStageKey)
            name("sub_categories")
            nullableListOfSubCategoryAdapter.toJson(writer, value_.subCategories)
            endObject()
        }
    }

    /**
     * The capacity 42 is the exact length of "GeneratedJsonAdapter(ProductLandingEntity)": 21 + 20
     * + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ProductLandingEntity").append(')')
    }
}

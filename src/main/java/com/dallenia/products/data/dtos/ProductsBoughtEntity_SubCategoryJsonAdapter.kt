/*
 * Converts ProductsBoughtEntity.SubCategory to and from a JSON object with fourteen snake_case
 * keys. fromJson matches each key against options and decodes it with one of three shared adapters
 * for Int, String or Boolean. It also clears that field's bit in a mask; once the object closes,
 * the mask decides between the primary constructor and the Kotlin defaults constructor. toJson
 * writes all fourteen keys in a fixed order. The reflective constructor is looked up only when
 * needed and then kept in constructorRef for later calls.
 */
package com.dallenia.products.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductsBoughtEntity_SubCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductsBoughtEntity.SubCategory>() {
    /**
     * The order of keys here fixes the indexes that selectName returns. Those indexes must match
     * the when branches and bit positions in fromJson: key n maps to bit 1 shl n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("category_id", "category_label", "description", "id", "image",
                "is_bought", "key", "label", "recommended_quantity", "product_stage",
                "product_stage_label", "category_key", "master_product_key", "direct_buy_url")

    /**
     * One adapter per value type is shared by every property of that type. The name argument names
     * the property for Moshi's error reporting.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "categoryId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "categoryLabel")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isBought")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; concurrent first calls
     * may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProductsBoughtEntity.SubCategory>? = null

    /**
     * A capacity of 54 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ProductsBoughtEntity.SubCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductsBoughtEntity.SubCategory {
        // Locals start null whatever the data class defaults are; the mask, not these values,
        // records which keys were seen.
        var categoryId: Int? = null
        var categoryLabel: String? = null
        var description: String? = null
        var id: Int? = null
        var image: String? = null
        var isBought: Boolean? = null
        var key: String? = null
        var label: String? = null
        var recommendedQuantity: String? = null
        var productStage: String? = null
        var productStageLabel: String? = null
        var categoryKey: String? = null
        var masterProductKey: String? = null
        var directBuyUrl: String? = null
        // All 32 bits start set, and each recognised key clears its own bit. A key that appears
        // twice overwrites the local but leaves the mask unchanged.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    categoryLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    id = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isBought = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    key = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    recommendedQuantity = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    productStage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    productStageLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    categoryKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    masterProductKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    directBuyUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    // Keys not in options are consumed name and value alike, so unrecognised
                    // fields are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16384 is ~0x3FFF, meaning all fourteen low bits were cleared and every key was present,
        // so the primary constructor can run directly. Example: an object with only id gives -1
        // and ~0x8 = -9, so the defaults path runs.
        if (mask0 == -16384) {
            return ProductsBoughtEntity.SubCategory(
                categoryId,
                categoryLabel,
                description,
                id,
                image,
                isBought,
                key,
                label,
                recommendedQuantity,
                productStage,
                productStageLabel,
                categoryKey,
                masterProductKey,
                directBuyUrl
            )
        } else {
            // The synthetic constructor takes the fourteen properties, then the mask and a marker.
            // Each bit still set in the mask makes Kotlin use that property's default; for
            // example, bit 5 left set gives isBought false. A key present with JSON null clears
            // its bit, so that property stays null instead of taking its default.
            val localConstructor = constructorRef
            return (localConstructor
                ?: ProductsBoughtEntity.SubCategory::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }).newInstance(
                    categoryId,
                    categoryLabel,
                    description,
                    id,
                    image,
                    isBought,
                    key,
                    label,
                    recommendedQuantity,
                    productStage,
                    productStageLabel,
                    categoryKey,
                    masterProductKey,
                    directBuyUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductsBoughtEntity.SubCategory?) {
        // A null SubCategory is rejected with NullPointerException before anything is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are always written, in the same order as options, even for null
        // properties. How a null value is emitted is left to the shared property adapter.
        writer.beginObject()
        writer.name("category_id")
        intAdapter.toJson(writer, value_.categoryId)
        writer.name("category_label")
        stringAdapter.toJson(writer, value_.categoryLabel)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("is_bought")
        booleanAdapter.toJson(writer, value_.isBought)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("recommended_quantity")
        stringAdapter.toJson(writer, value_.recommendedQuantity)
        writer.name("product_stage")
        stringAdapter.toJson(writer, value_.productStage)
        writer.name("product_stage_label")
        stringAdapter.toJson(writer, value_.productStageLabel)
        writer.name("category_key")
        stringAdapter.toJson(writer, value_.categoryKey)
        writer.name("master_product_key")
        stringAdapter.toJson(writer, value_.masterProductKey)
        writer.name("direct_buy_url")
        stringAdapter.toJson(writer, value_.directBuyUrl)
        writer.endObject()
    }
}

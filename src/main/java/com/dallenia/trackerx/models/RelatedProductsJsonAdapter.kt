/*
 * Converts RelatedProducts to and from JSON with Moshi, one typed delegate adapter per property
 * type. fromJson reads keys in any order, records which of the 15 properties were seen in a
 * bitmask, and then builds the object. It calls the primary constructor directly when all were
 * seen, and otherwise calls the Kotlin defaults constructor, looked up by reflection and cached.
 * toJson writes all 15 keys in one fixed order, and toString names the adapter.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedProductsJsonAdapter (moshi: Moshi) : JsonAdapter<RelatedProducts>() {

    /**
     * The position of each name here is the index selectName returns, which is also the bit number
     * fromJson clears, so reordering this list means renumbering every branch and mask below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("category_id",
            "category_key",
            "category_label",
            "description",
            "id",
            "image",
            "is_bought",
            "key",
            "label",
            "master_product_key",
            "product_stage",
            "product_stage_id",
            "product_stage_label",
            "recommended_quantity",
            "direct_buy_url")

    /**
     * The last argument is only the property name Moshi uses in its messages, and the same
     * delegate is reused for every property of that type.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "categoryId")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "categoryKey")

    /**
     * For Any, Moshi's standard adapter produces maps, lists, strings, doubles, booleans or null,
     * depending on the JSON.
     */
    val anyAdapter: JsonAdapter<Any?> = moshi.adapter<Any>(Any::class.java, emptySet(), "description")

    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isBought")

    // Cached defaults constructor, used when some fields are missing from the JSON
    @Volatile
    var constructorRef: Constructor<RelatedProducts>? = null

    /**
     * Reads one JSON object. Unknown keys are skipped, and a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): RelatedProducts {
        var categoryId: Int? = null
        var categoryKey: String? = null
        var categoryLabel: String? = null
        var description: Any? = null
        var id: Int? = null
        var image: String? = null
        var isBought: Boolean? = null
        var key: String? = null
        var label: String? = null
        var masterProductKey: String? = null
        var productStage: String? = null
        var productStageId: Int? = null
        var productStageLabel: String? = null
        var recommendedQuantity: Any? = null
        var directBuyUrl: String? = null
        // Starts with all bits set. Bit i is cleared when the key at options index i is read, so a
        // set bit means the value was absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryId = intAdapter.fromJson(reader)
                    // Clears bit 0. Each later branch clears the bit matching its index, 1 through
                    // 14.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    categoryKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    categoryLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    description = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    id = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    isBought = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    key = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    masterProductKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    productStage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    productStageId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    productStageLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    recommendedQuantity = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    directBuyUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole value, nested objects included, so the reader stays
                    // aligned for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFF8000 has its low 15 bits clear, meaning every key was present. A key that was
        // present but null also clears its bit, so that property stays null instead of taking its
        // default.
        return if (mask0 == 0xFFFF8000.toInt()) {
            RelatedProducts(
                    categoryId, categoryKey, categoryLabel,
                    description, id, image, isBought,
                    key, label, masterProductKey,
                    productStage, productStageId, productStageLabel,
                    recommendedQuantity, directBuyUrl
            )
        } else {
            // Parameters are the 15 properties, then an int mask and a marker, matching the
            // synthetic constructor Kotlin emits for default arguments. If two threads arrive
            // first at the same time, each may look the constructor up, and the last write to
            // constructorRef wins.
            val localConstructor: Constructor<RelatedProducts> = this.constructorRef ?: RelatedProducts::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Any::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Any::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON with only "id" and "label" gives -1 with bits 4 and 8 cleared, which
            // is 0xFFFFFEEF. Every other set bit tells the constructor to use that default, so
            // categoryId becomes 0 and categoryKey "", while the passed nulls are ignored.
            localConstructor.newInstance(
                    categoryId,
                    categoryKey,
                    categoryLabel,
                    description,
                    id,
                    image,
                    isBought,
                    key,
                    label,
                    masterProductKey,
                    productStage,
                    productStageId,
                    productStageLabel,
                    recommendedQuantity,
                    directBuyUrl,
                    mask0,
                    null)
        }
    }

    /**
     * A null value throws, so callers needing nullable output must use the nullSafe wrapper this
     * message refers to.
     */
    override fun toJson(writer: JsonWriter, value: RelatedProducts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property, including null ones, under the same names fromJson expects, so
        // output read back by fromJson takes the all-present path.
        writer.beginObject()
        writer.name("category_id")
        intAdapter.toJson(writer, value.categoryId)
        writer.name("category_key")
        stringAdapter.toJson(writer, value.categoryKey)
        writer.name("category_label")
        stringAdapter.toJson(writer, value.categoryLabel)
        writer.name("description")
        anyAdapter.toJson(writer, value.description)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("is_bought")
        booleanAdapter.toJson(writer, value.isBought)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("master_product_key")
        stringAdapter.toJson(writer, value.masterProductKey)
        writer.name("product_stage")
        stringAdapter.toJson(writer, value.productStage)
        writer.name("product_stage_id")
        intAdapter.toJson(writer, value.productStageId)
        writer.name("product_stage_label")
        stringAdapter.toJson(writer, value.productStageLabel)
        writer.name("recommended_quantity")
        anyAdapter.toJson(writer, value.recommendedQuantity)
        writer.name("direct_buy_url")
        stringAdapter.toJson(writer, value.directBuyUrl)
        writer.endObject()
    }

    /**
     * Always returns "GeneratedJsonAdapter(RelatedProducts)".
     */
    override fun toString(): String {
        val adapterName = StringBuilder(37)
                .append("GeneratedJsonAdapter(")
                .append("RelatedProducts")
                .append(')')
                .toString()
        return adapterName
    }
}

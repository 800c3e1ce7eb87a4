/*
 * Converts between JSON objects and ProductDetailsEntityV2.MetaData, which holds two lists of
 * nested objects, two integer quantities and three text fields. The list adapters obtained from
 * Moshi decode each element with Moshi's adapters for KeyIngredients and OurPromise. fromJson
 * tracks the seven keys in a bit mask. A full set goes straight to the primary constructor, while
 * any gap sends the mask to the cached default-arguments constructor so the missing properties get
 * defaults. DynamicAttributesResponse's adapter reaches this type through Moshi when it decodes
 * meta_data.
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetailsEntityV2_MetaDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductDetailsEntityV2.MetaData>() {
    /**
     * Indices 0 to 6 in this list map to the `when` branches and mask bits in fromJson. Changing
     * the order without updating both breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "key_ingredients",
            "max_quantity",
            "min_quantity",
            "our_promise",
            "product_how_to_use",
            "product_specification",
            "product_size_information")

    /**
     * Reads key_ingredients as a JSON array of objects, each decoded by Moshi's adapter for
     * KeyIngredients.
     */
    private val keyIngredientsAdapter:
            JsonAdapter<List<ProductDetailsEntityV2.KeyIngredients>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ProductDetailsEntityV2.KeyIngredients::class.java), emptySet(), "keyIngredients")

    /**
     * The boxed Int adapter is shared by max_quantity and min_quantity, so either can be null.
     */
    private val integerAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "maxQuantity")

    /**
     * Reads our_promise as a JSON array, with elements decoded by Moshi's adapter for OurPromise.
     */
    private val ourPromiseAdapter:
            JsonAdapter<List<ProductDetailsEntityV2.OurPromise>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductDetailsEntityV2.OurPromise::class.java),
                    emptySet(), "ourPromise")

    /**
     * Shared by the three String properties: how-to-use, specification and size information.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "productHowToUse")

    // Cached synthetic constructor that applies defaults for absent fields
    @Volatile
    private var constructorRef: Constructor<ProductDetailsEntityV2.MetaData>? = null

    /**
     * 53 is the exact length: 21 for the prefix, 31 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ProductDetailsEntityV2.MetaData").append(')')
    }

    /**
     * Reads the object in one pass. A repeated key overwrites the earlier value, and a value of
     * the wrong JSON type makes the relevant adapter throw.
     */
    override fun fromJson(reader: JsonReader): ProductDetailsEntityV2.MetaData {
        reader.beginObject()
        // Each bit is cleared once its field has been read
        var mask = -1
        var keyIngredients: List<ProductDetailsEntityV2.KeyIngredients>? = null
        var maxQuantity: Int? = null
        var minQuantity: Int? = null
        var ourPromise: List<ProductDetailsEntityV2.OurPromise>? = null
        var productHowToUse: String? = null
        var productSpecification: String? = null
        var productSizeInformation: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their entire value.
                    reader.skipValue()
                }
                0 -> {
                    // If key_ingredients is present as JSON null, the bit is still cleared and the
                    // list stays null instead of taking its default.
                    keyIngredients = keyIngredientsAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    // A value outside Int range or with a fraction makes the Integer adapter
                    // throw.
                    maxQuantity = integerAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    minQuantity = integerAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    ourPromise = ourPromiseAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    productHowToUse = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    productSpecification = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    productSizeInformation = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // All 7 fields were present
        if (mask == -128) {
            // Reached only when the mask equals -128, which is -1 with bits 0 to 6 cleared,
            // meaning all seven keys were present.
            return ProductDetailsEntityV2.MetaData(
                    keyIngredients,
                    maxQuantity,
                    minQuantity,
                    ourPromise,
                    productHowToUse,
                    productSpecification,
                    productSizeInformation
            )
        }
        // The default-arguments constructor takes the seven properties in declaration order, then
        // the int mask, then the marker class. It is cached after the first lookup.
        val localConstructor: Constructor<ProductDetailsEntityV2.MetaData> =
                this.constructorRef ?: ProductDetailsEntityV2.MetaData::class.java
                        .getDeclaredConstructor(List::class.java, Int::class.javaObjectType,
                                Int::class.javaObjectType, List::class.java, String::class.java,
                                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // For example, if max_quantity and min_quantity are both absent, bits 1 and 2 stay set,
        // giving -128 or 6, which is -122. Both quantities then take their defaults, while the
        // other five use the values read. The trailing null fills the marker slot.
        return localConstructor.newInstance(
                keyIngredients,
                maxQuantity,
                minQuantity,
                ourPromise,
                productHowToUse,
                productSpecification,
                productSizeInformation,
                mask,
                null
        )
    }

    /**
     * Emits all seven keys in options order. A null MetaData throws, so callers must use
     * nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, data: ProductDetailsEntityV2.MetaData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("key_ingredients")
        // A null list is passed to the list adapter as is. Whether the key appears in the output
        // depends on that adapter and on the writer's serializeNulls setting.
        keyIngredientsAdapter.toJson(writer, data.keyIngredients)
        writer.name("max_quantity")
        integerAdapter.toJson(writer, data.maxQuantity)
        writer.name("min_quantity")
        integerAdapter.toJson(writer, data.minQuantity)
        writer.name("our_promise")
        ourPromiseAdapter.toJson(writer, data.ourPromise)
        writer.name("product_how_to_use")
        stringAdapter.toJson(writer, data.productHowToUse)
        writer.name("product_specification")
        stringAdapter.toJson(writer, data.productSpecification)
        writer.name("product_size_information")
        stringAdapter.toJson(writer, data.productSizeInformation)
        writer.endObject()
    }
}

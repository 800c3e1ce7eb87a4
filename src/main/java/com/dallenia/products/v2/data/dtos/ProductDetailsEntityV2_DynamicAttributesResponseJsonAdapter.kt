/*
 * Converts between JSON objects and ProductDetailsEntityV2.DynamicAttributesResponse for Moshi,
 * mapping 21 snake_case keys to properties. The reflective Moshi instance passed in supplies one
 * value adapter per property type, and a nested MetaData object is handed to whichever adapter
 * Moshi returns for that class. fromJson records which keys it saw in a bit mask. When every key
 * was seen, it calls the primary constructor; otherwise it calls the Kotlin default-arguments
 * constructor, which fills in defaults for the missing properties. toJson writes every property
 * back out under the same names.
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetailsEntityV2_DynamicAttributesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductDetailsEntityV2.DynamicAttributesResponse>() {
    /**
     * The position of each name in this list is the index that selectName returns, and each index
     * is matched to a `when` branch in fromJson. Reordering, inserting or removing a name without
     * renumbering those branches and their mask bits sends values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "currency",
            "currency_code",
            "description",
            "default_variations_key",
            "discount",
            "id",
            "in_stock",
            "meta_data",
            "name",
            "on_sale",
            "price",
            "product_variations_map",
            "regular_price",
            "sale_price",
            "short_description",
            "sold_individually",
            "specifications",
            "stock_status",
            "product_stock_status",
            "has_full_ingredients",
            "type")

    /**
     * This adapter is shared by all 13 String properties, not just currency.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * The boxed Integer type (javaObjectType) is used so a JSON null or an absent key can be held
     * as a Kotlin null. The same adapter serves both discount and id.
     */
    private val integerAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "discount")

    private val metaDataAdapter: JsonAdapter<ProductDetailsEntityV2.MetaData> =
            moshi.adapter(ProductDetailsEntityV2.MetaData::class.java, emptySet(), "metaData")

    /**
     * The boxed Boolean adapter is shared by onSale, soldIndividually and hasFullIngredients.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onSale")

    /**
     * Reads product_variations_map as a JSON object whose values must all be strings.
     */
    private val stringMapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "productVariationsMap")

    /**
     * Reads the specifications array, with each element decoded by Moshi's adapter for
     * Specification.
     */
    private val specificationsAdapter:
            JsonAdapter<List<ProductDetailsEntityV2.Specification>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ProductDetailsEntityV2.Specification::class.java), emptySet(), "specifications")

    // Cached synthetic constructor that applies defaults for absent fields
    @Volatile
    private var constructorRef: Constructor<ProductDetailsEntityV2.DynamicAttributesResponse>? = null

    /**
     * The capacity of 70 is exactly the output length: 21 characters for the prefix, 48 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("ProductDetailsEntityV2.DynamicAttributesResponse")
                .append(')')
    }

    /**
     * Reads one JSON object in a single pass. Keys may come in any order, and a repeated key
     * overwrites the earlier value. The reader must be positioned at the start of an object;
     * beginObject throws otherwise.
     */
    override fun fromJson(reader: JsonReader): ProductDetailsEntityV2.DynamicAttributesResponse {
        reader.beginObject()
        // Each bit is cleared once its field has been read
        var mask = -1
        // Every local starts as null, so a key that never appears stays null here, and its
        // still-set mask bit tells the constructor to use the default instead.
        var currency: String? = null
        var currencyCode: String? = null
        var description: String? = null
        var defaultVariationsKey: String? = null
        var discount: Int? = null
        var id: Int? = null
        var inStock: String? = null
        var metaData: ProductDetailsEntityV2.MetaData? = null
        var name: String? = null
        var onSale: Boolean? = null
        var price: String? = null
        var productVariationsMap: Map<String, String>? = null
        var regularPrice: String? = null
        var salePrice: String? = null
        var shortDescription: String? = null
        var soldIndividually: Boolean? = null
        var specifications: List<ProductDetailsEntityV2.Specification>? = null
        var stockStatus: String? = null
        var productStockStatus: String? = null
        var hasFullIngredients: Boolean? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are consumed together with their whole value,
                    // including nested objects, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null value still clears its bit, so null
                    // is passed through instead of the property's default.
                    currency = stringAdapter.fromJson(reader)
                    // Clearing bit n marks the property at options index n as supplied. For
                    // example, bit 0 is currency and bit 20 is type.
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    defaultVariationsKey = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    // A non-integer number or a string here makes the Integer adapter throw, and
                    // that aborts the whole parse.
                    discount = integerAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    id = integerAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    inStock = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    // The nested meta_data object is decoded by whatever adapter Moshi resolved
                    // for MetaData.
                    metaData = metaDataAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    onSale = booleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    price = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    productVariationsMap = stringMapAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    regularPrice = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    salePrice = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    shortDescription = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    soldIndividually = booleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 15).inv()
                }
                16 -> {
                    specifications = specificationsAdapter.fromJson(reader)
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    stockStatus = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 17).inv()
                }
                18 -> {
                    productStockStatus = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 18).inv()
                }
                19 -> {
                    hasFullIngredients = booleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 19).inv()
                }
                20 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 20).inv()
                }
            }
        }
        // Consumes the closing brace. This must happen before returning so the reader is
        // positioned correctly for the enclosing structure.
        reader.endObject()
        // All 21 fields were present
        if (mask == -2097152) {
            // -2097152 is -1 with bits 0 through 20 cleared, which equals -(1 shl 21), so this
            // fast path runs only when all 21 keys were read. Bits 21 to 31 are never touched.
            return ProductDetailsEntityV2.DynamicAttributesResponse(
                    currency,
                    currencyCode,
                    description,
                    defaultVariationsKey,
                    discount,
                    id,
                    inStock,
                    metaData,
                    name,
                    onSale,
                    price,
                    productVariationsMap,
                    regularPrice,
                    salePrice,
                    shortDescription,
                    soldIndividually,
                    specifications,
                    stockStatus,
                    productStockStatus,
                    hasFullIngredients,
                    type
            )
        }
        // The default-arguments constructor takes the 21 properties, then an int mask, then a
        // marker parameter. It is looked up once and cached in the volatile field. Two threads may
        // both perform the lookup, but each stores an equivalent Constructor.
        val localConstructor: Constructor<ProductDetailsEntityV2.DynamicAttributesResponse> =
                this.constructorRef ?: ProductDetailsEntityV2.DynamicAttributesResponse::class.java
                        .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                                String::class.java, ProductDetailsEntityV2.MetaData::class.java, String::class.java,
                                Boolean::class.javaObjectType, String::class.java, Map::class.java,
                                String::class.java, String::class.java, String::class.java,
                                Boolean::class.javaObjectType, List::class.java, String::class.java,
                                String::class.java, Boolean::class.javaObjectType, String::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // A set bit tells the constructor to ignore the passed value and use the property's
        // default. For example, if only discount is absent, the mask is -2097152 or 16, which
        // gives -2097136, so discount gets its default. The final null fills the marker slot.
        return localConstructor.newInstance(
                currency,
                currencyCode,
                description,
                defaultVariationsKey,
                discount,
                id,
                inStock,
                metaData,
                name,
                onSale,
                price,
                productVariationsMap,
                regularPrice,
                salePrice,
                shortDescription,
                soldIndividually,
                specifications,
                stockStatus,
                productStockStatus,
                hasFullIngredients,
                type,
                mask,
                null
        )
    }

    /**
     * Emits one JSON object holding every property, in the same key order as the options list.
     */
    override fun toJson(writer: JsonWriter,
            response: ProductDetailsEntityV2.DynamicAttributesResponse?) {
        if (response == null) {
            // A null top-level value cannot be written by this adapter. Callers that need null
            // support must use the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        // A null property is passed to the value adapter as is. Whether the key then appears in
        // the output depends on that adapter and on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, response.currency)
        writer.name("currency_code")
        stringAdapter.toJson(writer, response.currencyCode)
        writer.name("description")
        stringAdapter.toJson(writer, response.description)
        writer.name("default_variations_key")
        stringAdapter.toJson(writer, response.defaultVariationsKey)
        writer.name("discount")
        integerAdapter.toJson(writer, response.discount)
        writer.name("id")
        integerAdapter.toJson(writer, response.id)
        writer.name("in_stock")
        stringAdapter.toJson(writer, response.inStock)
        writer.name("meta_data")
        metaDataAdapter.toJson(writer, response.metaData)
        writer.name("name")
        stringAdapter.toJson(writer, response.name)
        writer.name("on_sale")
        booleanAdapter.toJson(writer, response.onSale)
        writer.name("price")
        stringAdapter.toJson(writer, response.price)
        writer.name("product_variations_map")
        stringMapAdapter.toJson(writer, response.productVariationsMap)
        writer.name("regular_price")
        stringAdapter.toJson(writer, response.regularPrice)
        writer.name("sale_price")
        stringAdapter.toJson(writer, response.salePrice)
        writer.name("short_description")
        stringAdapter.toJson(writer, response.shortDescription)
        writer.name("sold_individually")
        booleanAdapter.toJson(writer, response.soldIndividually)
        writer.name("specifications")
        specificationsAdapter.toJson(writer, response.specifications)
        writer.name("stock_status")
        stringAdapter.toJson(writer, response.stockStatus)
        writer.name("product_stock_status")
        stringAdapter.toJson(writer, response.productStockStatus)
        writer.name("has_full_ingredients")
        booleanAdapter.toJson(writer, response.hasFullIngredients)
        writer.name("type")
        stringAdapter.toJson(writer, response.type)
        // Closes the object. Every name written above must be followed by its value before this
        // call, or the writer rejects the state.
        writer.endObject()
    }
}

/*
 * Moshi adapter for ProductBrands that records which of the eight keys were seen in a bitmask.
 * When every key is present it calls the primary constructor directly. Otherwise it reflectively
 * calls Kotlin's default-argument constructor with the mask, so that each missing property takes
 * its declared default. That constructor is looked up once and cached in a volatile field shared
 * by all calls. toJson writes all eight keys in a fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductBrandsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductBrands>() {
    /**
     * A key's index i here is also its bit in the mask (bit 1 shl i), and the branches and the
     * clearing constants in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "product_title",
        "starting_price", "thumb_image",
        "product_label", "direct_buy_url",
        "master_product_key", "tap_rating")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),"brandTitle")

    /**
     * Cached lazily. Two threads may both do the lookup, and each then stores an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProductBrands>? = null

    override fun fromJson(reader: JsonReader): ProductBrands {
        reader.beginObject()
        // Starts with all 32 bits set, and each key that is read clears its own bit. A bit still
        // set when the object ends tells the default-argument constructor to use that parameter's
        // default.
        var mask1 = -1
        var brandTitle_: String? = null
        var productTitle_: String? = null
        var startingPrice_: String? = null
        var thumbImage_: String? = null
        var productLabel_: String? = null
        var directBuyUrl_: String? = null
        var master_product_key_: String? = null
        var tapRating_: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brandTitle_ = stringAdapter.fromJson(reader)
                    // Example: reading "title" turns -1 into -1 and 0xFFFFFFFE, which is -2,
                    // clearing bit 0 only.
                    mask1 = mask1 and 0x1.inv()
                }
                1 -> {
                    productTitle_ = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }
                2 -> {
                    startingPrice_ = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }
                3 -> {
                    thumbImage_ = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }
                4 -> {
                    productLabel_ = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                5 -> {
                    directBuyUrl_ = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }
                6 -> {
                    master_product_key_ = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }
                7 -> {
                    tapRating_ = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // All eight fields were present, so no defaults are needed
        if (mask1 == -256) {
            // Clearing bits 0 to 7 of -1 leaves 0xFFFFFF00, which as a signed Int is -256. A
            // repeated key clears the same bit again, so only distinct keys count toward this.
            return ProductBrands(
                brandTitle_,
                productTitle_,
                startingPrice_,
                thumbImage_,
                productLabel_,
                directBuyUrl_,
                master_product_key_,
                tapRating_)
        } else {
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same reference.
            var localConstructor = constructorRef

            if (localConstructor == null) {
                // The signature is the eight Strings, then an Int mask, then the marker type. If
                // ProductBrands gains or loses a property, this list, the options table and the
                // mask constants all have to change together.
                localConstructor = ProductBrands::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)

                constructorRef = localConstructor
            }
            // Example: {"title":"A"} leaves mask -2, so brandTitle gets "A" and the rest take
            // their defaults ("" and "0.0f"). A key sent as JSON null still clears its bit, so
            // that property ends up null rather than defaulted.
            return localConstructor!!.newInstance(
                brandTitle_,
                productTitle_,
                startingPrice_,
                thumbImage_,
                productLabel_,
                directBuyUrl_,
                master_product_key_,
                tapRating_,
                mask1, null)
        }
    }
    /**
     * A null value is rejected with an exception. Properties are written in the same key order as
     * the options table, with nulls passed to the string adapter as they are.
     */
    override fun toJson(writer: JsonWriter, value: ProductBrands?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.brandTitle)
        writer.name("product_title")
        stringAdapter.toJson(writer, value.productTitle)
        writer.name("starting_price")
        stringAdapter.toJson(writer, value.startingPrice)
        writer.name("thumb_image")
        stringAdapter.toJson(writer, value.thumbImage)
        writer.name("product_label")
        stringAdapter.toJson(writer, value.productLabel)
        writer.name("direct_buy_url")
        stringAdapter.toJson(writer, value.directBuyUrl)
        writer.name("master_product_key")
        stringAdapter.toJson(writer, value.masterProductKey)
        writer.name("tap_rating")
        stringAdapter.toJson(writer, value.tapRating)
        writer.endObject()
    }

    /**
     * Builds a fixed label that names this adapter and ProductBrands.
     */
    override fun toString(): String {
        val sb: java.lang.StringBuilder = java.lang.StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("ProductBrands").append(')')
        return sb.toString()
    }
}

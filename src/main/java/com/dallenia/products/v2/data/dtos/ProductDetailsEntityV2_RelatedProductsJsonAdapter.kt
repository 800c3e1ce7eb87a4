/*
 * Converts between a JSON object with seven string keys and a RelatedProducts, in both directions.
 * All seven values pass through one adapter that accepts JSON null. In fromJson, each key that is
 * read clears its own bit in mask0, where index n in the options list owns the bit value 2^n. If
 * every key was present, the mask ends at -128 and the plain seven-argument constructor is called.
 * Otherwise the default-argument constructor is looked up by reflection, cached in constructorRef,
 * and given the mask, so it can fill the missing parameters. toJson writes all seven keys in the
 * order of the options list.
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.RelatedProducts
import java.lang.reflect.Constructor

class ProductDetailsEntityV2_RelatedProductsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelatedProducts>() {
    /**
     * The position of each name here is the branch number in fromJson and fixes which mask bit
     * belongs to that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "thumb_image",
            "recommended_type", "starting_price", "tap_rating", "master_product_key", "seo_slug")

    /**
     * A single instance serves all seven fields, so a null or a string is accepted for any of
     * them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "relatedProductTitle")

    @Volatile
    private var constructorRef: Constructor<RelatedProducts>? = null

    override fun fromJson(reader: JsonReader): RelatedProducts {
        reader.beginObject()
        // A bit still set marks a parameter that keeps its default value
        var mask0 = -1
        // Every local starts as null. A key that never appears keeps its null here, but its bit
        // stays set, so the constructor uses the parameter's default instead of this null.
        var relatedProductTitle: String? = null
        var relatedProductThumbImage: String? = null
        var relatedProductRecommendedType: String? = null
        var relatedProductStartingPrice: String? = null
        var relatedProductTapRating: String? = null
        var relatedProductMasterProductKey: String? = null
        var seoSlug: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // skipValue steps over objects and arrays as well as plain values, so the
                    // reader stays on the next key.
                    reader.skipValue()
                }

                0 -> {
                    relatedProductTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    relatedProductThumbImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    relatedProductRecommendedType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    relatedProductStartingPrice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    relatedProductTapRating = stringAdapter.fromJson(reader)
                    // The hex values continue the powers of two: index 4 clears 0x10 (16), index 5
                    // clears 0x20, and index 6 clears 0x40.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    relatedProductMasterProductKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    seoSlug = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

            }
        }
        reader.endObject()

        // -128 is -1 with the low seven bits (0x7F) cleared. If only "title" and "seo_slug"
        // arrive, the mask is -1 with 0x41 cleared, which is -66. The five other bits stay set,
        // and this fast path is skipped.
        if (mask0 == -128) {
            return RelatedProducts(relatedProductTitle, relatedProductThumbImage,
                    relatedProductRecommendedType, relatedProductStartingPrice, relatedProductTapRating,
                    relatedProductMasterProductKey, seoSlug)
        }
        // The parameter list is seven String types, then the primitive int mask, then the marker
        // class. Any mismatch with the real constructor makes the lookup fail.
        val localConstructor: Constructor<RelatedProducts> = this.constructorRef
                ?: RelatedProducts::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The arguments follow the constructor's order exactly, with the mask and a null marker
        // last.
        return localConstructor.newInstance(relatedProductTitle, relatedProductThumbImage,
                relatedProductRecommendedType, relatedProductStartingPrice, relatedProductTapRating,
                relatedProductMasterProductKey, seoSlug, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RelatedProducts?) {
        if (value == null) {
            // Writing a null is refused. A caller wraps the adapter in nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each property is written under the same JSON key that fromJson reads it from, so the
        // object can be read back with this adapter.
        writer.name("title")
        stringAdapter.toJson(writer, value.relatedProductTitle)
        writer.name("thumb_image")
        stringAdapter.toJson(writer, value.relatedProductThumbImage)
        writer.name("recommended_type")
        stringAdapter.toJson(writer, value.relatedProductRecommendedType)
        writer.name("starting_price")
        stringAdapter.toJson(writer, value.relatedProductStartingPrice)
        writer.name("tap_rating")
        stringAdapter.toJson(writer, value.relatedProductTapRating)
        writer.name("master_product_key")
        stringAdapter.toJson(writer, value.relatedProductMasterProductKey)
        writer.name("seo_slug")
        stringAdapter.toJson(writer, value.seoSlug)
        writer.endObject()
    }

    /**
     * The 60 is only the starting capacity of the builder. The text is fixed.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ProductDetailsEntityV2.RelatedProducts")
                .append(')')
    }
}

/*
 * Maps a JSON object with the keys "count" and "disliked" to a ProductReviewDisLike, and back
 * again. The count is read as an Int that may be null. The flag is a Boolean that may not be JSON
 * null. Whether "disliked" appeared is tracked in a bitmask. If it appeared, the plain constructor
 * builds the result. If not, a default-argument constructor is found by reflection, kept in a
 * volatile field for later calls, and given the mask. toJson writes "count" and then "disliked".
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.ProductReviewDisLike
import java.lang.reflect.Constructor

class ProductDetailsEntityV2_ProductReviewDisLikeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductReviewDisLike>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "disliked")

    private val disLikeCountAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "disLikeCount")

    private val reviewDislikedAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "reviewDisliked")

    @Volatile
    private var constructorRef: Constructor<ProductReviewDisLike>? = null

    override fun fromJson(reader: JsonReader): ProductReviewDisLike {
        // Starts as false only so the local has a value before the loop. When "disliked" never
        // appears, the mask passed to the constructor decides what the parameter gets.
        var reviewDisliked: Boolean = false
        reader.beginObject()
        var disLikeCount: Int? = null
        // A bit still set marks a parameter that keeps its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted here. This branch leaves the mask unchanged.
                    disLikeCount = disLikeCountAdapter.fromJson(reader)
                }

                1 -> {
                    // A JSON null for the flag throws the exception built by Util.unexpectedNull,
                    // which names both the property and the JSON key.
                    reviewDisliked = reviewDislikedAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reviewDisliked", "disliked", reader)
                    mask0 = mask0 and 2.inv()
                }

            }
        }
        reader.endObject()

        // -3 is -1 with only the bit value 2 cleared, so this test holds exactly when "disliked"
        // was read. The bit value 1 is never cleared in this method.
        if (mask0 == -3) {
            return ProductReviewDisLike(disLikeCount, reviewDisliked)
        }
        // The parameter types must match the target constructor exactly: a boxed Int, a primitive
        // boolean, the int mask and the marker type.
        val localConstructor: Constructor<ProductReviewDisLike> = this.constructorRef
                ?: ProductReviewDisLike::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(disLikeCount, reviewDisliked, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ProductReviewDisLike?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        disLikeCountAdapter.toJson(writer, value.disLikeCount)
        writer.name("disliked")
        reviewDislikedAdapter.toJson(writer, value.reviewDisliked)
        writer.endObject()
    }

    /**
     * The 65 only sizes the builder's starting capacity. It does not limit the result.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("ProductDetailsEntityV2.ProductReviewDisLike")
                .append(')')
    }
}

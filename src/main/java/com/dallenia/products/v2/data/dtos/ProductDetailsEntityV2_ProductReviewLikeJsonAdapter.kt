/*
 * Maps a JSON object holding "count" and "liked" to a ProductReviewLike and writes it back in the
 * same key order. An absent or null "count" leaves the count null. "liked" must not be JSON null,
 * and its presence is the only thing the bitmask records. When "liked" is missing, the result
 * comes from a reflectively found default-argument constructor, which is cached after its first
 * lookup.
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.ProductReviewLike
import java.lang.reflect.Constructor

class ProductDetailsEntityV2_ProductReviewLikeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductReviewLike>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "liked")

    private val likeCountAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "likeCount")

    private val reviewLikedAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "reviewLiked")

    @Volatile
    private var constructorRef: Constructor<ProductReviewLike>? = null

    override fun fromJson(reader: JsonReader): ProductReviewLike {
        // The initial false is a placeholder. When "liked" is absent, its bit stays set in the
        // mask, and the constructor receives that mask.
        var reviewLiked: Boolean = false
        reader.beginObject()
        var likeCount: Int? = null
        // A bit still set marks a parameter that keeps its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Reading "count" never touches mask0, so the mask says nothing about whether
                    // the count was present.
                    likeCount = likeCountAdapter.fromJson(reader)
                }

                1 -> {
                    // A JSON null throws via Util.unexpectedNull. An absent key does not throw; it
                    // only leaves the bit set.
                    reviewLiked = reviewLikedAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reviewLiked", "liked", reader)
                    mask0 = mask0 and 2.inv()
                }

            }
        }
        reader.endObject()

        // Reached as -3 (the bit value 2 cleared) whenever "liked" was read. In every other case
        // the mask stays -1.
        if (mask0 == -3) {
            return ProductReviewLike(likeCount, reviewLiked)
        }
        // The lookup runs once and its result is stored. Reading a volatile field makes a stored
        // constructor visible to other threads.
        val localConstructor: Constructor<ProductReviewLike> = this.constructorRef
                ?: ProductReviewLike::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(likeCount, reviewLiked, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ProductReviewLike?) {
        if (value == null) {
            // Writing a null is refused. Wrapping the adapter with nullSafe() handles a null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        likeCountAdapter.toJson(writer, value.likeCount)
        writer.name("liked")
        reviewLikedAdapter.toJson(writer, value.reviewLiked)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("ProductDetailsEntityV2.ProductReviewLike")
                .append(')')
    }
}

/*
 * Converts ReviewLikeDisLikeEntity to and from JSON with Moshi, handing each field to an adapter
 * for its own type. Reading records which keys appeared in a bitmask. If both keys were seen, it
 * calls the normal constructor. Otherwise it calls the Kotlin default-arguments constructor,
 * looked up by reflection and cached. Writing always emits both keys in a fixed order.
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ReviewLikeDisLikeEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewLikeDisLikeEntity>() {
    /**
     * Key order sets the indexes that selectName returns: 0 is likes, 1 is dislikes.
     */
    private val options: Options = Options.of("likes", "dislikes")
    private val likesAdapter: JsonAdapter<ProductDetailsEntityV2.ProductReviewLike?> =
        moshi.adapter(
            ProductDetailsEntityV2.ProductReviewLike::class.java,
            emptySet(), "likes")
    private val dislikesAdapter: JsonAdapter<ProductDetailsEntityV2.ProductReviewDisLike?> =
        moshi.adapter(
            ProductDetailsEntityV2.ProductReviewDisLike::class.java,
            emptySet(), "dislikes")

    /**
     * Volatile so a constructor found on one thread is seen by the others.
     */
    @Volatile
    private var constructorCache: Constructor<ReviewLikeDisLikeEntity>? = null

    override fun fromJson(reader: JsonReader): ReviewLikeDisLikeEntity {
        reader.beginObject()

        var likes: ProductDetailsEntityV2.ProductReviewLike? = null
        var dislikes: ProductDetailsEntityV2.ProductReviewDisLike? = null
        // Every bit starts set, meaning "use the default"; reading a key clears its bit (likes is
        // bit 0, dislikes is bit 1).
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    likes = likesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    dislikes = dislikesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so this holds only when both keys were read; reading
        // only likes leaves -2.
        if (mask0 == -4) {
            return ReviewLikeDisLikeEntity(likes, dislikes)
        } else {
            // Missing fields fall back to the defaults through the synthetic constructor
            val localConstructor: Constructor<ReviewLikeDisLikeEntity> =
                this.constructorCache ?: ReviewLikeDisLikeEntity::class.java.getDeclaredConstructor(
                    ProductDetailsEntityV2.ProductReviewLike::class.java,
                    ProductDetailsEntityV2.ProductReviewDisLike::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            // Bits still set in the mask make the constructor use defaults for those fields; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(likes, dislikes, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReviewLikeDisLikeEntity?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("likes")
        likesAdapter.toJson(writer, value.likes)
        writer.name("dislikes")
        dislikesAdapter.toJson(writer, value.dislikes)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the bracket.
        return StringBuilder(45)
            .append("GeneratedJsonAdapter(").append("ReviewLikeDisLikeEntity").append(')')
            .toString()
    }
}

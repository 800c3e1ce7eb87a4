/*
 * Converts JSON objects with optional "likes" and "dislikes" keys to and from LikeDisLikeResponse.
 * Each value goes through a nested adapter taken from Moshi at construction. fromJson records in a
 * bitmask which keys appeared. It then calls the primary constructor, or the Kotlin synthetic
 * defaults constructor found by reflection. toJson always writes both keys.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class LikeDisLikeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LikeDisLikeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "likes",
        "dislikes",
    )

    private val nullableParentTownLikeAdapter: JsonAdapter<ParentTownLike?> =
        moshi.adapter<ParentTownLike?>(ParentTownLike::class.java, emptySet(), "like")

    private val nullableParentTownDisLikeAdapter: JsonAdapter<ParentTownDisLike?> =
        moshi.adapter<ParentTownDisLike?>(ParentTownDisLike::class.java, emptySet(), "dislike")

    @Volatile
    private var constructorRef: Constructor<LikeDisLikeResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LikeDisLikeResponse {
        var like: ParentTownLike? = null
        var dislike: ParentTownDisLike? = null

        // Every bit starts set, meaning "use the default". Reading likes clears bit 0, and reading
        // dislikes clears bit 1. A key holding a JSON null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    like = nullableParentTownLikeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    dislike = nullableParentTownDisLikeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc is -4, the value with only bits 0 and 1 cleared, so this branch runs only
        // when both keys appeared. With just "likes" present, mask0 is -1 with bit 0 cleared,
        // which is -2, and the reflective branch runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            LikeDisLikeResponse(
                like = like,
                dislike = dislike,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LikeDisLikeResponse> = this.constructorRef
                ?: LikeDisLikeResponse::class.java.getDeclaredConstructor(
                    ParentTownLike::class.java,
                    ParentTownDisLike::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The bits still set in mask0 tell the synthetic constructor which parameters take
            // their defaults, and the trailing null fills its marker parameter. constructorRef
            // caches the lookup, so threads racing on the first call only repeat it.
            localConstructor.newInstance(
                like,
                dislike,
                mask0,
                null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LikeDisLikeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("likes")
        nullableParentTownLikeAdapter.toJson(writer, value.like)
        writer.name("dislikes")
        nullableParentTownDisLikeAdapter.toJson(writer, value.dislike)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the built string.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LikeDisLikeResponse").append(')')
    }
}

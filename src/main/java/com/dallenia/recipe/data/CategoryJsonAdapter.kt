/*
 * Converts Category to and from JSON. A single string adapter handles all six fields. fromJson
 * matches each key against options, stores the value, and clears that key's bit in a mask. After
 * the object ends, the mask decides between the plain constructor and a cached reflective one that
 * fills defaults for missing keys. toJson writes the keys back in the same order as options.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "thumb_image",
        "label",
        "type",
        "key",
        "cover_image",
        "total_count"
    )

    /**
     * One String adapter is shared by all six fields because they all have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        kotlin.String::class.java
        ,
        emptySet(),
        "thumbImage"
    )

    @Volatile
    private var constructorRef: Constructor<Category>? = null

    @Throws(java.io.IOException::class)
    override fun fromJson(reader: JsonReader): Category {
        var thumbImage: String? = null
        var label: String? = null
        var type: String? = null
        var key: String? = null
        var coverImage: String? = null
        var totalCount: String? = null
        // Bits 0 to 5 follow the order of options: thumb_image, label, type, key, cover_image,
        // total_count. A bit stays set until its key is seen.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed. If a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // thumb_image
                    thumbImage = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    // label
                    label = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // type
                    type = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    // key
                    key = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    // cover_image
                    coverImage = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    // total_count
                    totalCount = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The right side evaluates to -64, which is all bits except the low six. If "label" is
        // missing, bit 1 stays set, so the mask is -62 and the reflective path runs.
        return if (mask == (0.inv() and (1 shl 0).inv() and (1 shl 1).inv() and (1 shl 2).inv() and (1 shl 3).inv() and (1 shl 4).inv() and (1 shl 5).inv())) {
            Category(
                thumbImage = thumbImage,
                label = label,
                type = type,
                key = key,
                coverImage = coverImage,
                totalCount = totalCount
            )
        }
        else {
            // The signature is six Strings, then the int mask, then the default-constructor
            // marker, and it must match the constructor parameters in order. It is resolved once
            // and cached in constructorRef.
            val localConstructor: Constructor<Category> = this.constructorRef ?:
            Category::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which parameters take their declared default. Every
            // default here is null, so a missing key ends up null either way. The trailing null
            // fills the marker slot.
            localConstructor.newInstance(
                thumbImage,
                label,
                type,
                key,
                coverImage,
                totalCount,
                mask,
                null
            )
        }
    }

    @Throws(java.io.IOException::class)
    override fun toJson(writer: JsonWriter, value_: Category?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in options order, whatever its value.
        writer.beginObject()
        writer.name("thumb_image")
        stringAdapter.toJson(writer, value_.thumbImage)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("cover_image")
        stringAdapter.toJson(writer, value_.coverImage)
        writer.name("total_count")
        stringAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Category").append(')')
    }
}

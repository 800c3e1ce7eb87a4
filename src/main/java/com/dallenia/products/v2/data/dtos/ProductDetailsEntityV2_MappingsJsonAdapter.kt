/*
 * Converts between JSON objects with stage_key, category_key and sub_category_key keys and
 * ProductDetailsEntityV2.Mappings, using one shared String adapter. While reading, each recognised
 * key clears its mask bit. If all three were present, the primary constructor is called. Otherwise
 * the cached default-arguments constructor receives the mask and substitutes defaults for the
 * absent properties.
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetailsEntityV2_MappingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductDetailsEntityV2.Mappings>() {
    /**
     * The order here defines the selectName indices 0 to 2 and therefore the mask bits used in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "stage_key",
            "category_key",
            "sub_category_key")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "stageKey")

    // Cached synthetic constructor that applies defaults for absent fields
    @Volatile
    private var constructorRef: Constructor<ProductDetailsEntityV2.Mappings>? = null

    /**
     * 53 is the exact length: 21 for the prefix, 31 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ProductDetailsEntityV2.Mappings").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductDetailsEntityV2.Mappings {
        reader.beginObject()
        var stageKey: String? = null
        var categoryKey: String? = null
        var subCategoryKey: String? = null
        // Each bit is cleared once its field has been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys and their values are consumed and discarded.
                    reader.skipValue()
                }
                0 -> {
                    // A present key clears its bit even when its value is JSON null, so the
                    // property becomes null rather than its default.
                    stageKey = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    categoryKey = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    subCategoryKey = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // All 3 fields were present
        if (mask == -8) {
            // Reached only when the mask is -8, meaning bits 0 to 2 were all cleared.
            return ProductDetailsEntityV2.Mappings(
                    stageKey,
                    categoryKey,
                    subCategoryKey
            )
        }
        // Looked up once with three Strings, the int mask and the marker class, then reused by
        // later calls.
        val localConstructor: Constructor<ProductDetailsEntityV2.Mappings> =
                this.constructorRef ?: ProductDetailsEntityV2.Mappings::class.java
                        .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // For example, if sub_category_key is missing, bit 2 stays set and the mask is -8 or 4,
        // which is -4, so subCategoryKey takes its default.
        return localConstructor.newInstance(
                stageKey,
                categoryKey,
                subCategoryKey,
                mask,
                null
        )
    }

    /**
     * Writes all three keys. A null Mappings throws, so callers must use nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, mappings: ProductDetailsEntityV2.Mappings?) {
        if (mappings == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("stage_key")
        stringAdapter.toJson(writer, mappings.stageKey)
        writer.name("category_key")
        stringAdapter.toJson(writer, mappings.categoryKey)
        writer.name("sub_category_key")
        stringAdapter.toJson(writer, mappings.subCategoryKey)
        writer.endObject()
    }
}

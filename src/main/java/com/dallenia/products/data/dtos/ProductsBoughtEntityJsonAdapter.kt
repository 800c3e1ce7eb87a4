/*
 * Reads and writes ProductsBoughtEntity as a JSON object with the single key sub_categories, and
 * hands the list itself to a Moshi adapter for List<SubCategory>. fromJson records in a bitmask
 * whether the key appeared, then uses either the plain constructor or the Kotlin defaults
 * constructor. That defaults constructor is found by reflection once and then cached.
 */
package com.dallenia.products.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductsBoughtEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsBoughtEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sub_categories")

    private val listOfSubCategoryAdapter: JsonAdapter<List<ProductsBoughtEntity.SubCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ProductsBoughtEntity.SubCategory::class.java), emptySet(), "subCategories")

    @Volatile
    private var constructorRef: Constructor<ProductsBoughtEntity>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ProductsBoughtEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductsBoughtEntity {
        var subCategories: List<ProductsBoughtEntity.SubCategory>? = null
        // All bits start set, and reading sub_categories clears bit 0. So -2 means the key was
        // present, and -1 means the default list must be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subCategories = listOfSubCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return ProductsBoughtEntity(
                subCategories
            )
        } else {
            // The synthetic constructor takes the argument, the mask whose set bits select
            // defaults, and a marker. It is stored in constructorRef after the first lookup.
            val localConstructor = constructorRef
            return (localConstructor ?: ProductsBoughtEntity::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }).newInstance(
                    subCategories,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductsBoughtEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sub_categories")
        listOfSubCategoryAdapter.toJson(writer, value_.subCategories)
        writer.endObject()
    }
}

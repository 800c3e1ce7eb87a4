/*
 * Moshi adapter that converts FoodCategoriesResponse to and from JSON, passing the list itself to
 * a List<FoodCategory> adapter obtained from the Moshi instance. fromJson reads the object in one
 * pass, matches each key against options and skips unknown keys. It throws if categories is
 * missing or null. toJson writes an object with one key.
 */
package com.dallenia.food.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

/**
 * Generated Adapter.
 */
class FoodCategoriesResponseJsonAdapter constructor(moshi: Moshi) : JsonAdapter<FoodCategoriesResponse>() {

    /**
     * Index 0 here stands for "categories" and matches the 0 branch below.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("categories")

    @JvmField
    val categoriesAdapter: JsonAdapter<List<FoodCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FoodCategory::class.java), emptySet(), "categories")

    override fun fromJson(reader: JsonReader): FoodCategoriesResponse {
        var categories: List<FoodCategory>? = null
        reader.beginObject()
        // If the key appears twice, the later value overwrites the earlier one.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // For an unknown key both the name and its value must be skipped so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
                    "categories", reader)
            }
        }
        reader.endObject()
        // An input such as {} leaves categories null and throws missingProperty here.
        val result = FoodCategoriesResponse(
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: FoodCategoriesResponse?) {
        // A null value throws at once, and callers must wrap the adapter in nullSafe to accept
        // null.
        val value_ = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("categories")
        this.categoriesAdapter.toJson(writer, value_!!.categories)
        writer.endObject()
    }

    /**
     * 44 only sets the builder's starting capacity.
     */
    override fun toString(): String = StringBuilder(44)
        .append("GeneratedJsonAdapter(").append("FoodCategoriesResponse").append(')')
        .toString()
}

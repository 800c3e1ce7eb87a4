/*
 * Converts CategoryListResponse to and from JSON and passes the "data" array to a list-of-Category
 * adapter obtained from Moshi. The constructor parameter has no default, so no mask or reflective
 * constructor is needed. A missing "data" key simply leaves the list null, and any other key is
 * skipped.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )

    private val categoryListAdapter: JsonAdapter<List<Category>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Category::class.java
        )
        ,
        emptySet(),
        "category"
    )

    @Throws(java.io.IOException::class)
    override fun fromJson(reader: JsonReader): CategoryListResponse {
        var category: List<Category>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // data
                    category = categoryListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The plain constructor is enough because a nullable parameter with no default accepts the
        // null left when "data" never appears.
        return CategoryListResponse(
            category = category
        )
    }

    @Throws(java.io.IOException::class)
    override fun toJson(writer: JsonWriter, value_: CategoryListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The key is written as "data", not as the property name, so the written JSON can be read
        // back by fromJson.
        categoryListAdapter.toJson(writer, value_.category)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CategoryListResponse").append(')')
    }
}

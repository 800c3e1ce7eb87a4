/*
 * Reads and writes Category as a JSON object with one key, name. Because the property has no
 * default, no mask or reflective constructor is needed, and an absent key and a JSON null both
 * produce a Category whose name is null.
 */
package com.dallenia.articles.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Category>() {
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): Category {
    var `name`: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `name` = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Category(
      name = `name`
    )
  }

  public override fun toJson(writer: JsonWriter, value: Category?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}

/*
 * Converts JSON objects to ArticleTab and back with Moshi, sharing one nullable String adapter
 * across all four fields. fromJson matches each name by its position in options, skips unknown
 * names together with their values, and builds the tab from whatever was read. ArticleTab declares
 * no defaults, so no mask or cached constructor is needed: a missing key just leaves its field
 * null.
 */
package com.dallenia.articles.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ArticleTabJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleTab>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "focusColor", "api", "key")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): ArticleTab? {
    var name: String? = null
    var focusColor: String? = null
    var api: String? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position in options, so 0 to 3 follow the order name, focusColor,
      // api, key, and -1 marks any other name.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> focusColor = stringAdapter.fromJson(reader)
        2 -> api = stringAdapter.fromJson(reader)
        3 -> key = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleTab(
        name = name,
        focusColor = focusColor,
        api = api,
        key = key
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleTab?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("focusColor")
    stringAdapter.toJson(writer, value.focusColor)
    writer.name("api")
    stringAdapter.toJson(writer, value.api)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.endObject()
  }

  /**
   * The capacity of 32 is the exact length of the text: 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ArticleTab").append(')')
  }
}

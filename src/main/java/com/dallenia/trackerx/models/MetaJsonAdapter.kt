/*
 * Converts Meta to and from JSON. fromJson reads the three target keys and keeps a presence flag
 * for each, then assigns onto a new Meta only the properties whose keys appeared. toJson writes
 * the names target, target_api and target_text in that order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meta>() {
  /**
   * Index 1 is target_api and index 2 is target_text, which differs from the property order in
   * Meta; the when branches follow this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "target_api", "target_text")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "target")

  override fun fromJson(reader: JsonReader): Meta {
    var target: String? = null
    var targetApi: String? = null
    var targetText: String? = null
    var targetSet = false
    var targetApiSet = false
    var targetTextSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          target = stringAdapter.fromJson(reader)
          targetSet = true
        }
        1 -> {
          targetApi = stringAdapter.fromJson(reader)
          targetApiSet = true
        }
        2 -> {
          targetText = stringAdapter.fromJson(reader)
          targetTextSet = true
        }
      }
    }
    reader.endObject()
    // Meta starts every property at null, so a missing key and a key sent as null give the same
    // result; for example, {"target":"a"} leaves targetApi and targetText null.
    val result = Meta()
    result.target = if (targetSet) target else result.target
    result.targetApi = if (targetApiSet) targetApi else result.targetApi
    result.targetText = if (targetTextSet) targetText else result.targetText
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("target_api")
    stringAdapter.toJson(writer, value_.targetApi)
    writer.name("target_text")
    stringAdapter.toJson(writer, value_.targetText)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Meta").append(')') }
}

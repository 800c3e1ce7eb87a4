/*
 * Converts CheckingPoints to and from JSON with Moshi. fromJson walks the object's keys, matches
 * each against options by index, collects the values into nullable locals and builds the object
 * only once all three are present; toJson writes them in a fixed order. Both directions delegate
 * the scalar work to the String and Int adapters obtained from Moshi at construction.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckingPointsJsonAdapter(moshi: Moshi) : JsonAdapter<CheckingPoints>() {
  /**
   * The index of each name here (points 0, label 1, day 2) is what the when branches in fromJson
   * match on.
   */
  val options: JsonReader.Options = JsonReader.Options.of("points", "label", "day")

  val stringAdapter: JsonAdapter<String>
    = moshi.adapter(String::class.java, emptySet(), "points")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "day")

  override fun fromJson(reader: JsonReader): CheckingPoints {
    var points: String? = null
    var label: String? = null
    var day: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, while an absent key is caught after
        // the loop by missingProperty; a repeated key overwrites the earlier value.
        0 -> points = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
        2 -> day = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each check runs only after endObject, so a missing key is reported once the whole object has
    // been read.
    if (points == null) {
      throw Util.missingProperty("points", "points", reader)
    }
    if (label == null) {
      throw Util.missingProperty("label", "label", reader)
    }
    if (day == null) {
      throw Util.missingProperty("day", "day", reader)
    }
    return CheckingPoints(
        points = points,
        label = label,
        day = day
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckingPoints?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    stringAdapter.toJson(writer, value_.points)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("day")
    intAdapter.toJson(writer, value_.day)
    writer.endObject()
  }

  /**
   * 36 is the initial capacity: 21 characters for "GeneratedJsonAdapter(", 14 for "CheckingPoints"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CheckingPoints").append(')')
    }
}

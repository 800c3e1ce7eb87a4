/*
 * Reads and writes ApplicationStatusData JSON with Moshi, using one nullable string adapter for
 * all five fields. Unlike ApplicationJsonAdapter there are no defaults and no mask: a key that is
 * missing or null leaves its field null, unknown keys are skipped, and a repeated key keeps its
 * last value. Writing emits the keys in a fixed order.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApplicationStatusDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApplicationStatusData>() {
  /**
   * Index order here must match the when branches in fromJson (0 status through 4
   * status_hex_second_color).
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("status", "label", "color", "status_hex_first_color",
      "status_hex_second_color")

  /**
   * Typed String? so a JSON null is accepted and stored as null instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): ApplicationStatusData {
    var status: String? = null
    var label: String? = null
    var color: String? = null
    var statusHexFirstColor: String? = null
    var statusHexSecondColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader)
        1 -> label = stringAdapter.fromJson(reader)
        2 -> color = stringAdapter.fromJson(reader)
        3 -> statusHexFirstColor = stringAdapter.fromJson(reader)
        4 -> statusHexSecondColor = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON holding only "status" and "color" yields an object whose label and both hex
    // colour fields are null.
    return ApplicationStatusData(
        status = status,
        label = label,
        color = color,
        status_hex_first_color = statusHexFirstColor,
        status_hex_second_color = statusHexSecondColor
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApplicationStatusData?) {
    // Only a null object is rejected; null fields inside it are passed on to the string adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("status_hex_first_color")
    stringAdapter.toJson(writer, value_.status_hex_first_color)
    writer.name("status_hex_second_color")
    stringAdapter.toJson(writer, value_.status_hex_second_color)
    writer.endObject()
  }

  /**
   * 43 is the exact length of "GeneratedJsonAdapter(ApplicationStatusData)".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApplicationStatusData").append(')') }
}

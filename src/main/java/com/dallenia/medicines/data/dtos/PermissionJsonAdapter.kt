/*
 * Converts Permission to and from JSON objects with Moshi. fromJson reads keys in any order,
 * matches each against options by index and keeps the last value when a key repeats. All four
 * fields are required: a JSON null fails as soon as it is read, and a missing key fails once the
 * object has closed. toJson writes every field in one fixed order.
 */
package com.dallenia.medicines.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Permission>() {

  /**
   * Indices 0 to 3 from selectName follow this order, so the when branches depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "key", "name",
      "permission")

  /**
   * One non-null String adapter serves all four fields, since none of them accepts null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String {
    return "GeneratedJsonAdapter(${"Permission"})"
  }

  override fun fromJson(reader: JsonReader): Permission {
    var description: String? = null
    var key: String? = null
    var name: String? = null
    var permission: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> permission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permission",
            "permission", reader)
        -1 -> {
          reader.skipName()
          // Keys outside options return -1 and are dropped with their values, so extra fields in
          // the response are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field is checked in turn, so the first missing key in the order description,
    // key, name, permission is the one reported.
    return Permission(description ?: throw Util.missingProperty("description", "description", reader),
        key ?: throw Util.missingProperty("key", "key", reader), name ?: throw Util.missingProperty("name",
        "name", reader), permission ?: throw Util.missingProperty("permission", "permission", reader))
  }

  override fun toJson(writer: JsonWriter, value_: Permission?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the same order as options, and all four appear in every output
    // object.
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("permission")
    stringAdapter.toJson(writer, value_.permission)
    writer.endObject()
  }
}

/*
 * Converts PermissionItem to and from JSON objects with Moshi. fromJson reads the object's keys in
 * any order, matches each by its index in options and builds the item only after the object
 * closes. name and permission must be present and non-null, while description may be absent or
 * null. toJson always writes all three keys, writing description as null when it has none.
 */
package com.dallenia.medicines.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PermissionItem>() {

  /**
   * selectName returns 0, 1 or 2 by position in this list, so reordering these names would change
   * which when branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "permission", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Separate adapter because description, unlike the other fields, accepts a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String {
    return "GeneratedJsonAdapter(${"PermissionItem"})"
  }

  override fun fromJson(reader: JsonReader): PermissionItem {
    var name: String? = null
    var permission: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> permission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permission", "permission",
            reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys give -1; skipping both the name and its value keeps the reader on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here, after the whole object is read; an absent
    // description simply stays null.
    return PermissionItem(name ?: throw Util.missingProperty("name", "name", reader), permission ?:
    throw Util.missingProperty("permission", "permission", reader), description)
  }

  override fun toJson(writer: JsonWriter, value_: PermissionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("permission")
    stringAdapter.toJson(writer, value_.permission)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}

/*
 * Converts PermissionItem to and from a JSON object with the keys name, permission and
 * description. fromJson collects values in any key order and skips unknown keys. It builds the
 * item only after the object closes, so the required-field checks happen at the end.
 */
package com.dallenia.medicines.data.entities.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PermissionItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "permission",
      "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * A separate nullable adapter, so description accepts JSON null without the unexpectedNull check
   * applied to the other two strings.
   */
  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PermissionItem").append(')')
  }

  override fun fromJson(reader: JsonReader): PermissionItem {
    var name: String? = null
    var permission: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          // An explicit null throws here, while a key that never appears is caught later by
          // missingProperty; a repeated key keeps its last value.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          permission = stringAdapter.fromJson(reader)
          if (permission == null) {
            throw Util.unexpectedNull("permission", "permission", reader)
          }
        }
        2 -> description = descriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // description stays null when its key is absent or set to null; for example,
    // {"name":"a","permission":"b"} yields a null description.
    return PermissionItem(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: PermissionItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("permission")
    stringAdapter.toJson(writer, value.permission)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}

/*
 * Converts ActivityEntity to and from JSON for Moshi. fromJson walks the object's keys and matches
 * each against the options table, then hands the value to a delegate adapter for its type. toJson
 * writes all eight keys in a fixed order through the same delegates. The delegates come from the
 * Moshi instance given to the constructor.
 */
package com.dallenia.activities.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ActivityEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityEntity>() {
  /**
   * The index of each name here is the number used by the when branches in fromJson, so this list
   * and those branches must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id", "category_name",
      "id", "image", "name", "nutrition", "permissions", "thumbnail")

  /**
   * Both categoryId and id share this one boxed-Integer adapter.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "categoryId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "categoryName")

  /**
   * The element type comes from Moshi's PermissionEntity adapter, so each list item is parsed by
   * it.
   */
  private val permissionEntityListAdapter: JsonAdapter<List<PermissionEntity?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PermissionEntity::class.java), emptySet(),
      "permissionEntities")

  public override fun fromJson(reader: JsonReader): ActivityEntity {
    reader.beginObject()
    // Every local starts as null, so a missing key leaves its field null; for example, {} yields
    // an entity with all eight fields null.
    var categoryId: Int? = null
    var categoryName: String? = null
    var id: Int? = null
    var image: String? = null
    var name: String? = null
    var nutrition: String? = null
    var permissionEntities: List<PermissionEntity?>? = null
    var thumbnail: String? = null
    while (reader.hasNext()) {
      // selectName returns the matched index from options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key such as "rating" has its name and then its whole value skipped, so the
          // reader moves on to the next key.
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> categoryId = integerAdapter.fromJson(reader)
        1 -> categoryName = stringAdapter.fromJson(reader)
        2 -> id = integerAdapter.fromJson(reader)
        3 -> image = stringAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader)
        5 -> nutrition = stringAdapter.fromJson(reader)
        6 -> permissionEntities = permissionEntityListAdapter.fromJson(reader)
        7 -> thumbnail = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ActivityEntity(
        categoryId = categoryId,
        categoryName = categoryName,
        id = id,
        image = image,
        name = name,
        nutrition = nutrition,
        permissionEntities = permissionEntities,
        thumbnail = thumbnail
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ActivityEntity?) {
    if (value_ == null) {
      // This adapter writes no top-level null itself; the nullSafe wrapper handles that case
      // before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    integerAdapter.toJson(writer, value_.categoryId)
    writer.name("category_name")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("nutrition")
    stringAdapter.toJson(writer, value_.nutrition)
    writer.name("permissions")
    permissionEntityListAdapter.toJson(writer, value_.permissionEntities)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of "GeneratedJsonAdapter(" (21), plus "ActivityEntity"
   * (14), plus ")" (1).
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ActivityEntity").append(')')
  }
}

/*
 * Converts MyUser to and from JSON with Moshi's streaming reader and writer. Reading matches each
 * key against a fixed name table and routes its value to one of three value adapters built once at
 * construction. Writing emits all ten fields in a fixed order.
 */
package com.dallenia.leaderboard.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyUserJsonAdapter(moshi: Moshi) : JsonAdapter<MyUser>() {

  /**
   * selectName returns a key's index in this list, so the when branches in fromJson rely on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("designation_color_code",
      "fullname", "id", "image", "level_image", "next_step", "rank", "total_points",
      "last_updated", "last_updated_at_message")

  /**
   * One nullable String adapter is shared by all eight optional text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "designation_color_code")

  /**
   * Uses the boxed Integer type so a JSON null can come back as a null Int; shared by id and
   * total_points.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "id")

  /**
   * Non-null String adapter, used only for last_updated_at_message, the single required field.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "last_updated_at_message")

  /**
   * Capacity 28 is exactly the result's length: 21 characters for the prefix, 6 for MyUser and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("MyUser").append(')') }

  override fun fromJson(reader: JsonReader): MyUser {
    var designationColorCode: String? = null
    var fullname: String? = null
    var id: Int? = null
    var image: String? = null
    var levelImage: String? = null
    var nextStep: String? = null
    var rank: String? = null
    var totalPoints: Int? = null
    var lastUpdated: String? = null
    var lastUpdatedAtMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, and a nullable field absent from the input stays
      // null.
      when (reader.selectName(options)) {
        0 -> designationColorCode = nullableStringAdapter.fromJson(reader)

        1 -> fullname = nullableStringAdapter.fromJson(reader)

        2 -> id = nullableIntAdapter.fromJson(reader)

        3 -> image = nullableStringAdapter.fromJson(reader)

        4 -> levelImage = nullableStringAdapter.fromJson(reader)

        5 -> nextStep = nullableStringAdapter.fromJson(reader)

        6 -> rank = nullableStringAdapter.fromJson(reader)

        7 -> totalPoints = nullableIntAdapter.fromJson(reader)

        8 -> lastUpdated = nullableStringAdapter.fromJson(reader)

        // An explicit JSON null for this required field fails at once, naming the field and the
        // reader's position.
        9 -> lastUpdatedAtMessage = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("last_updated_at_message", "last_updated_at_message", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the required key never appeared, construction fails with a missing-property error instead
    // of building a partial user.
    return MyUser(
        designation_color_code = designationColorCode,
        fullname = fullname,
        id = id,
        image = image,
        level_image = levelImage,
        next_step = nextStep,
        rank = rank,
        total_points = totalPoints,
        last_updated = lastUpdated,
        last_updated_at_message = lastUpdatedAtMessage ?:
            throw Util.missingProperty("last_updated_at_message", "last_updated_at_message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MyUser?) {
    // Non-null input is required, so callers that may pass null must use the nullSafe wrapper, as
    // the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("designation_color_code")
    nullableStringAdapter.toJson(writer, value_.designation_color_code)
    writer.name("fullname")
    nullableStringAdapter.toJson(writer, value_.fullname)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("level_image")
    nullableStringAdapter.toJson(writer, value_.level_image)
    writer.name("next_step")
    nullableStringAdapter.toJson(writer, value_.next_step)
    writer.name("rank")
    nullableStringAdapter.toJson(writer, value_.rank)
    writer.name("total_points")
    nullableIntAdapter.toJson(writer, value_.total_points)
    writer.name("last_updated")
    nullableStringAdapter.toJson(writer, value_.last_updated)
    writer.name("last_updated_at_message")
    stringAdapter.toJson(writer, value_.last_updated_at_message)
    writer.endObject()
  }
}

/*
 * Converts UserSelectedReaction to and from a JSON object with the keys "total" and "list". Each
 * value is handed to a child adapter that is obtained from Moshi when the adapter is built.
 * Reading fills locals key by key and calls the constructor after the object ends.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserSelectedReactionJsonAdapter(moshi: Moshi) : JsonAdapter<UserSelectedReaction>() {
  /**
   * selectName returns 0 for "total" and 1 for "list", matching the when branches in fromJson; any
   * other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "list")

  private val totalReactionCountLabelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "totalReactionCountLabel")

  private val displayReactionAdapter: JsonAdapter<List<DisplayReaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisplayReaction::class.java), emptySet(),
      "displayReaction")

  /**
   * Capacity 42 is the exact length of the result: 21 characters for the prefix, 20 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserSelectedReaction").append(')')
      }

  /**
   * A key absent from the object leaves its local at null. A key repeated in the input keeps its
   * last value, because each read overwrites the local.
   */
  override fun fromJson(reader: JsonReader): UserSelectedReaction {
    var totalReactionCountLabel: String? = null
    var displayReaction: List<DisplayReaction>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalReactionCountLabel = totalReactionCountLabelAdapter.fromJson(reader)
        1 -> displayReaction = displayReactionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserSelectedReaction(
        totalReactionCountLabel= totalReactionCountLabel,
        displayReaction= displayReaction
    )
  }

  /**
   * Both keys are always written, "total" before "list", using the same adapters that fromJson
   * reads with.
   */
  override fun toJson(writer: JsonWriter, value_: UserSelectedReaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    totalReactionCountLabelAdapter.toJson(writer, value_.totalReactionCountLabel)
    writer.name("list")
    displayReactionAdapter.toJson(writer, value_.displayReaction)
    writer.endObject()
  }
}

/*
 * Reads and writes RewardSubmitInfoData as a JSON object with "icon" and "title" keys through
 * Moshi. fromJson matches each key against a prepared options table and passes its value to one
 * shared String adapter. Keys it does not know are skipped. toJson writes both keys in a fixed
 * order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardSubmitInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<RewardSubmitInfoData>() {
  /**
   * The position of each name here is the number selectName returns, so "icon" is 0 and "title" is
   * 1 in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "icon")

  @Suppress("DEPRECATION", "NullAnnotationTypeMismatch")
  override
      fun fromJson(reader: JsonReader): RewardSubmitInfoData {
    reader.beginObject()
    var icon: String? = null
    var title: String? = null
    // A key that is absent leaves its field null. A key that repeats is overwritten by its last
    // value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icon = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 for a key not in options, and both the name and the value must
          // be consumed to keep the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RewardSubmitInfoData(
        icon = icon,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: RewardSubmitInfoData?) {
    // A null object raises an exception instead of writing JSON null, so nullable values need the
    // nullSafe wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("RewardSubmitInfoData").append(')')
  }
}

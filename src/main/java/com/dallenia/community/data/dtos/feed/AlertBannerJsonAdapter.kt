/*
 * Converts AlertBanner to and from JSON with Moshi. Each known key fills its local variable,
 * unknown keys are skipped, and the banner is built after the object closes.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertBannerJsonAdapter(moshi: Moshi) : JsonAdapter<AlertBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "background_color",
      "text_color")

  /**
   * This one nullable string adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bannerTitle")

  override fun fromJson(reader: JsonReader): AlertBanner {
    var bannerTitle: String? = null
    var bgColor: String? = null
    var titleColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each index matches the position of its key in options, so the two lists must stay in the
      // same order.
      when (reader.selectName(options)) {
        0 -> bannerTitle = stringAdapter.fromJson(reader)
        1 -> bgColor = stringAdapter.fromJson(reader)
        2 -> titleColor = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because every parameter is nullable, a missing key just leaves null and no defaults mask is
    // needed.
    return AlertBanner(
        bannerTitle = bannerTitle,
        bgColor = bgColor,
        titleColor = titleColor
    )
  }

  override fun toJson(writer: JsonWriter, value: AlertBanner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All three names are always written. Whether null values appear in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.bannerTitle)
    writer.name("background_color")
    stringAdapter.toJson(writer, value.bgColor)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.titleColor)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AlertBanner").append(')')
  }
}

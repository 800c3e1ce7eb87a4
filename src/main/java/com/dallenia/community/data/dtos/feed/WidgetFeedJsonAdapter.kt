/*
 * Reads and writes WidgetFeed as a JSON object with the keys "widget" and "type", both of which
 * are constructor parameters. fromJson records in a bit mask which keys appeared. It then calls
 * the constructor directly, or, when a key is missing, the cached synthetic defaults constructor,
 * so the missing parameter takes its declared default.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.dallenia.community.data.dtos.WidgetResponse

import java.lang.reflect.Constructor

class WidgetFeedJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetFeed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("widget", "type")

  private val widgetAdapter: JsonAdapter<WidgetResponse?> = moshi.adapter(WidgetResponse::class.java,
      emptySet(), "widget")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<WidgetFeed>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WidgetFeed").append(')')
      }

  override fun fromJson(reader: JsonReader): WidgetFeed {
    // Bit 0 tracks "widget" and bit 1 tracks "type"; a bit stays set while its key is absent.
    var mask0 = -1
    var widget: WidgetResponse? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            widget = widgetAdapter.fromJson(reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            type = typeAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All constructor parameters present: call the constructor directly
    if (mask0 == -0x4) {
      return WidgetFeed(widget = widget, type = type)
    }
    // Looked up once and cached in the volatile constructorRef; newInstance passes the mask and
    // null for the marker.
    val localConstructor: Constructor<WidgetFeed>? = this.constructorRef
    return if (localConstructor == null) {
      val constructor = WidgetFeed::class.java.getDeclaredConstructor(WidgetResponse::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructor
    }.newInstance(widget, type, mask0, null)
  }

  /**
   * Both keys are always written, "widget" first, through the same adapters fromJson uses.
   */
  override fun toJson(writer: JsonWriter, value_: WidgetFeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget")
    widgetAdapter.toJson(writer, value_.widget)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}

/*
 * Converts LocationInfo to and from a JSON object keyed is_enable, key, popup_text and
 * form_label_text. fromJson accepts the keys in any order, skips unknown ones and clears one bit
 * of mask0 for each key found. It builds the object directly only when all four keys arrived.
 * Otherwise it passes the mask to a cached reflective constructor so the absent fields take their
 * defaults. toJson always writes all four keys.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_enable", "key", "popup_text",
      "form_label_text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isEnable")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  @Volatile
  private var constructorRef: Constructor<LocationInfo>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LocationInfo").append(')') }

  override fun fromJson(reader: JsonReader): LocationInfo {
    // This value only fills the slot; when is_enable is absent, bit 0 stays set and the
    // constructor's own default is used instead.
    var isEnable: Boolean? = false
    var key: String? = null
    var popupText: String? = null
    var formLabelText: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here because isEnable is a non-null Boolean, while the three string
          // fields accept null.
          isEnable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnable",
              "is_enable", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          key = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          popupText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          formLabelText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only key and popup_text present, mask0 is -1 & ~2 & ~4 = 0xfffffff9. That
    // fails this test, and bits 0 and 3 make isEnable and formLabelText take their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // The cast holds because bit 0 is cleared only after a non-null Boolean has been stored.
      return LocationInfo(isEnable as Boolean, key, popupText, formLabelText)
    } else {
      // Some fields were absent: use the synthetic constructor so their defaults apply.
      val localConstructor = this.constructorRef ?:
          LocationInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(isEnable, key, popupText, formLabelText, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocationInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_enable")
    booleanAdapter.toJson(writer, value_.isEnable)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("popup_text")
    stringAdapter.toJson(writer, value_.popupText)
    writer.name("form_label_text")
    stringAdapter.toJson(writer, value_.formLabelText)
    writer.endObject()
  }
}

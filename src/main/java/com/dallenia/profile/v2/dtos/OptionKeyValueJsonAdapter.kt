/*
 * Converts OptionKeyValue to and from a JSON object with "option_key" and "option_value", both
 * read with one shared nullable string adapter. Each name found clears its parameter's bit in a
 * mask. When both are found, the plain constructor runs. Otherwise a reflectively found
 * default-applying constructor receives the mask, and constructorRef caches that constructor.
 */
package com.dallenia.profile.v2.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OptionKeyValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionKeyValue>() {

  private val options: JsonReader.Options = JsonReader.Options.of("option_key", "option_value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "optionKey")

  @Volatile
  private var constructorRef: Constructor<OptionKeyValue>? = null

  override fun fromJson(reader: JsonReader): OptionKeyValue {
    var optionKey: String? = null
    var optionValue: String? = null
    // Bit 0 stands for optionKey and bit 1 for optionValue. A name that appears clears its bit
    // even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          optionKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          optionValue = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. Example: with only "option_value" present the mask is
    // 0xfffffffd, so bit 0 stays set and optionKey takes its declared default.
    return if (mask0 == 0xfffffffc.toInt()) {
      OptionKeyValue(
          optionKey = optionKey,
          optionValue = optionValue
      )
    } else {
      val constructorRef = this.constructorRef ?:
          OptionKeyValue::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructorRef.newInstance(
              optionKey,
              optionValue,
              mask0,
              null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OptionKeyValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("option_key")
    stringAdapter.toJson(writer, value_.optionKey)
    writer.name("option_value")
    stringAdapter.toJson(writer, value_.optionValue)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("OptionKeyValue").append(')')
  }
}

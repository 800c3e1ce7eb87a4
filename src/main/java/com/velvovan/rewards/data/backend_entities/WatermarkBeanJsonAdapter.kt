/*
 * Converts WatermarkBean to and from JSON with Moshi, using one nullable String adapter for all
 * six snake_case properties. fromJson records in a bitmask which names appeared. If all six
 * appeared, it calls the plain constructor; otherwise it looks up the default-arguments
 * constructor once by reflection, caches it, and lets the mask choose the defaults. toJson writes
 * all six names in a fixed order.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WatermarkBeanJsonAdapter(moshi: Moshi) : JsonAdapter<WatermarkBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("designation",
      "designation_type", "designation_color_code", "level", "level_name", "level_image")

  /**
   * Because this adapter is nullable, a JSON null is accepted and stored as null instead of
   * failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "designation")

  /**
   * This is set the first time an object lacks a property and reused afterwards; volatile makes
   * the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<WatermarkBean>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WatermarkBean").append(')') }

  override fun fromJson(reader: JsonReader): WatermarkBean {
    // Each bit still set marks a field that was absent and takes its default value.
    var mask = -1
    var _reader = reader
    var designation: String? = null
    var designation_type: String? = null
    var designation_color_code: String? = null
    var level: String? = null
    var level_name: String? = null
    var level_image: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
        0 -> {
          designation = stringAdapter.fromJson(_reader)
          // The bit for option index i is cleared even when the value read is null; for example,
          // reading designation turns -1 into 0xfffffffe.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          designation_type = stringAdapter.fromJson(_reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          designation_color_code = stringAdapter.fromJson(_reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          level = stringAdapter.fromJson(_reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          level_name = stringAdapter.fromJson(_reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          level_image = stringAdapter.fromJson(_reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    _reader.endObject()
    // 0xffffffc0 is -1 with its low six bits cleared, meaning every name appeared. For example,
    // JSON with only designation and level leaves 0xfffffff6, so the else branch runs and
    // designation_color_code becomes "#000000".
    return if (mask == 0xffffffc0.toInt()) {
      WatermarkBean(
        designation = designation,
        designation_type = designation_type,
        designation_color_code = designation_color_code,
        level = level,
        level_name = level_name,
        level_image = level_image
      )
    } else {
      // The Int parameter receives the mask, where each set low bit makes that parameter take its
      // declared default; the trailing marker argument is passed null.
      val localConstructor: Constructor<WatermarkBean> = this.constructorRef ?:
          WatermarkBean::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it}
      localConstructor.newInstance(
          designation,
          designation_type,
          designation_color_code,
          level,
          level_name,
          level_image,
          mask,
          null
      )
    }
  }

  /**
   * A null bean throws, but each property, including null ones, is still handed to the string
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: WatermarkBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("designation")
    stringAdapter.toJson(writer, value_.designation)
    writer.name("designation_type")
    stringAdapter.toJson(writer, value_.designation_type)
    writer.name("designation_color_code")
    stringAdapter.toJson(writer, value_.designation_color_code)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.name("level_name")
    stringAdapter.toJson(writer, value_.level_name)
    writer.name("level_image")
    stringAdapter.toJson(writer, value_.level_image)
    writer.endObject()
  }
}

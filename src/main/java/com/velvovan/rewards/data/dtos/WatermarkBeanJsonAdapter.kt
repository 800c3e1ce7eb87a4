/*
 * Converts WatermarkBean to and from a JSON object with six string keys. fromJson reads the keys
 * in any order, skips unknown ones, and records which known keys appeared by clearing bits in a
 * mask. If all appeared, it calls the constructor directly; otherwise it calls the Kotlin
 * default-argument constructor through cached reflection, so absent fields get their declared
 * defaults. toJson always emits all six keys in the order of options.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WatermarkBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatermarkBean>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("designation", "designation_type",
      "designation_color_code", "level", "level_name", "level_image")

  /**
   * One nullable String adapter serves all six keys.
   */
  @JvmField
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "designation")

  @Volatile
  @JvmField
  var cachedConstructor: Constructor<WatermarkBean>? = null

  override fun fromJson(reader: JsonReader): WatermarkBean {
    var designation: String? = null
    var designationType: String? = null
    var designationColorCode: String? = null
    var level: String? = null
    var levelName: String? = null
    var levelImage: String? = null
    // All bits start set; reading the key at options index n clears bit n.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          designation = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          designationType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // An explicit null still clears bit 2, so the result keeps null instead of "#000000".
          designationColorCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          level = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          levelName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          levelImage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means all six keys were present; JSON giving only designation and level clears
    // bits 0 and 3, leaving 0xfffffff6, so the else branch runs and the four missing fields,
    // designationColorCode among them, take their defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      return WatermarkBean(
          designation = designation,
          designationType = designationType,
          designationColorCode = designationColorCode,
          level = level,
          levelName = levelName,
          levelImage = levelImage
      )
    } else {
      // The reflection lookup normally runs once per adapter; threads racing on first use may each
      // perform it.
      val localConstructor = cachedConstructor ?:
          WatermarkBean::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { cachedConstructor = it }
      // mask0 marks which parameters get defaults; the final null fills the marker parameter.
      return localConstructor.newInstance(
          designation,
          designationType,
          designationColorCode,
          level,
          levelName,
          levelImage,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null WatermarkBean; null fields are still handed to stringAdapter under their
   * keys.
   */
  override fun toJson(writer: JsonWriter, value_: WatermarkBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("designation")
    stringAdapter.toJson(writer, value_.designation)
    writer.name("designation_type")
    stringAdapter.toJson(writer, value_.designationType)
    writer.name("designation_color_code")
    stringAdapter.toJson(writer, value_.designationColorCode)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.name("level_name")
    stringAdapter.toJson(writer, value_.levelName)
    writer.name("level_image")
    stringAdapter.toJson(writer, value_.levelImage)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WatermarkBean").append(')') }
}

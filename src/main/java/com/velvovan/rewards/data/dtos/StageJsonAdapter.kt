/*
 * Maps Stage to and from JSON with Moshi. Unlike the nullable fields, level and level_points use a
 * non-null Int adapter, so an explicit JSON null for either fails the read. A missing key falls
 * back to the class default instead. A four-bit mask records which keys were seen and picks
 * between the direct constructor and a cached reflective defaults constructor.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StageJsonAdapter(moshi: Moshi) : JsonAdapter<Stage>() {
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(")
      append("Stage")
      append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("level", "level_name",
      "level_image", "level_points")

  /**
   * Shared by level and levelPoints; because it is non-null, fromJson checks its results with
   * unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "levelName")

  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<Stage>? = null

  public override fun fromJson(reader: JsonReader): Stage {
    // These 0 values are only placeholders passed when a key is missing; the set mask bit makes
    // the defaults constructor ignore them.
    var level: Int? = 0
    var levelName: String? = null
    var levelImage: String? = null
    var levelPoints: Int? = 0
    reader.beginObject()
    // Bits 0 to 3 follow the option order: level, level_name, level_image, level_points.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          level = this.intAdapter.fromJson(reader)
          // A JSON null here raises a JsonDataException naming both the property and its JSON key.
          if (level == null) {
            throw Util.unexpectedNull("level", "level", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          levelName = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          levelImage = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          levelPoints = this.intAdapter.fromJson(reader)
          if (levelPoints == null) {
            throw Util.unexpectedNull("levelPoints", "level_points", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // All four keys seen leaves 0xfffffff0. With only "level" and "level_points", mask0 is
    // 0xfffffff6, so levelName and levelImage take their null defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // Every property was present, invoke the constructor directly.
      return Stage(
          level = level!!,
          levelName = levelName,
          levelImage = levelImage,
          levelPoints = levelPoints!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val constructorRef = this.constructorRef ?:
      Stage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorRef.newInstance(
          level,
          levelName,
          levelImage,
          levelPoints,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Stage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    this.intAdapter.toJson(writer, value_.level)
    writer.name("level_name")
    this.stringAdapter.toJson(writer, value_.levelName)
    writer.name("level_image")
    this.stringAdapter.toJson(writer, value_.levelImage)
    writer.name("level_points")
    this.intAdapter.toJson(writer, value_.levelPoints)
    writer.endObject()
  }
}

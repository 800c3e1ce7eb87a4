/*
 * Converts Stage to and from a JSON object with four keys, sharing one Int adapter and one String
 * adapter across the fields. fromJson notes which keys appeared in a bitmask. It uses the primary
 * constructor only when all four keys are present, and otherwise uses the cached defaults
 * constructor so that missing fields get Stage's declared defaults. An explicit null for either
 * Int field is an error, while a missing Int key is allowed. toJson always writes all four keys.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class StageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Stage>() {
  /**
   * Positions map to mask bits: 0 for level, 1 for level_name, 2 for level_image, 3 for
   * level_points.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level",
      "level_name",
      "level_image",
      "level_points")

  /**
   * The adapter is shared by level and level_points; its name argument only labels the adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "level")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "level_name")

  @Volatile
  private var constructorRef: Constructor<Stage>? = null

  override fun fromJson(reader: JsonReader): Stage {
    reader.beginObject()
    // These starting values are never the final word when a key is absent, because the defaults
    // constructor then supplies Stage's own defaults.
    var _level: Int = 0
    var _level_name: String? = null
    var _level_image: String? = null
    var _level_points: Int = 0
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws, because the property is a non-null Int; only a missing key
          // falls back to the default.
          _level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
              reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _level_name = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _level_image = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _level_points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level_points",
              "level_points", reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means the low four bits were all cleared. For example, when level_name is missing
    // the mask is 0xfffffff2, so the defaults path runs and bit 1 gives level_name its default of
    // null.
    if (_mask0 == 0xfffffff0.toInt()) {
      // Every field was present, so the primary constructor can be used directly.
      return Stage(_level, _level_name, _level_image,
          _level_points)
    }
    // Missing fields fall back to the defaults constructor, looked up once and cached.
    val localConstructor: Constructor<Stage> = this.constructorRef ?:
        Stage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also{ this.constructorRef = it }
    return localConstructor.newInstance(_level, _level_name, _level_image,
        _level_points, _mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Stage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("level_name")
    stringAdapter.toJson(writer, value_.level_name)
    writer.name("level_image")
    stringAdapter.toJson(writer, value_.level_image)
    writer.name("level_points")
    intAdapter.toJson(writer, value_.level_points)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Stage").append(')')
  }
}

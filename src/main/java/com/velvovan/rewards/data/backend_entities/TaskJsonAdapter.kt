/*
 * Converts Task to and from a JSON object with five keys. The four string fields share one
 * adapter, and meta uses the adapter Moshi supplies for TargetMetaData. fromJson clears one mask
 * bit for each key it sees and unknown keys are skipped. A full set of keys goes through the
 * primary constructor, and any gap goes through the cached defaults constructor. toJson writes all
 * five keys in declaration order.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Task>() {
  /**
   * Indices 0 to 4 are also the mask bit numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label",
      "points",
      "image",
      "short_desc",
      "meta")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "label")

  /**
   * Nested meta objects are decoded by whatever adapter the Moshi instance provides for
   * TargetMetaData.
   */
  private val metaAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<Task>? = null

  override fun fromJson(reader: JsonReader): Task {
    reader.beginObject()
    var _label: String? = null
    var _points: String? = null
    var _image: String? = null
    var _short_desc: String? = null
    var _meta: TargetMetaData? = null
    // Bits 0 to 4 stand for label, points, image, short_desc and meta; a bit that is still set
    // marks a key absent from the JSON.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _label = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _points = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _image = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _short_desc = stringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          _meta = metaAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five low bits were cleared. If only label and points arrive, the mask
    // is 0xfffffffc, so image, short_desc and meta get their defaults of null.
    if (_mask0 == 0xffffffe0.toInt()) {
      // Every field was present, so the primary constructor can be used directly.
      return Task(_label, _points, _image, _short_desc, _meta)
    }
    // Missing fields fall back to the defaults constructor, looked up once and cached.
    val localConstructor: Constructor<Task> = this.constructorRef ?:
        Task::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, TargetMetaData::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also{
            this.constructorRef = it }
    // The mask goes in after the five fields, and null fills the DefaultConstructorMarker
    // parameter.
    return localConstructor.newInstance(_label, _points, _image, _short_desc, _meta, _mask0, null)
  }

  /**
   * A null Task is rejected; nullable fields inside it are still passed on to their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: Task?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("points")
    stringAdapter.toJson(writer, value_.points)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("short_desc")
    stringAdapter.toJson(writer, value_.short_desc)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Task").append(')')
  }
}

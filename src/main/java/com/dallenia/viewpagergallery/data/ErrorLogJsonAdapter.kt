/*
 * Converts ErrorLog to and from JSON for Moshi. Because every parameter has a default, fromJson
 * records each key it meets in mask0. It calls the constructor directly only when all four keys
 * were present; otherwise the cached defaults constructor fills in the rest.
 */
package com.dallenia.viewpagergallery.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ErrorLogJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorLog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "meta", "userId", "client")

  /**
   * Shared by type, meta and client, and its result is stored without any null check.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<ErrorLog>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ErrorLog").append(')') }

  override fun fromJson(reader: JsonReader): ErrorLog {
    var mask0 = -1

    reader.beginObject()
    var type: String? = null
    var meta: String? = null
    var userId: Int? = null
    var client: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader)
              // An explicit JSON null still clears the bit and passes null, which is the same as
              // the default.
              mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          meta = stringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userId = nullableIntegerAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          client = stringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 3 stand for type, meta, userId and client, and 0xfffffff0 means all four keys
    // appeared.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ErrorLog(
          type,
          meta,
          userId,
          client
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef =
          constructorRef ?:
              ErrorLog::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Integer::class.java,
                  String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Example: a body with only type and userId leaves mask0 at 0xfffffffa, so meta and client
      // get their default null.
      return localConstructorRef.newInstance(
          type,
          meta,
          userId,
          client,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ErrorLog?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All four keys are written in the order options lists them, which is what fromJson reads
    // back.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("meta")
    stringAdapter.toJson(writer, value.meta)
    writer.name("userId")
    nullableIntegerAdapter.toJson(writer, value.userId)
    writer.name("client")
    stringAdapter.toJson(writer, value.client)
    writer.endObject()
  }
}

/*
 * Converts Application to and from JSON with Moshi, reading the three known keys, skipping any
 * others and rejecting explicit nulls. While reading, a bit mask records which keys appeared. If
 * all three did, the data class constructor is called directly; otherwise a cached reflective
 * constructor fills the missing fields with their declared defaults. Writing always emits all
 * three keys in a fixed order.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApplicationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Application>() {
  /**
   * Index order here (0 applied, 1 status, 2 status_color) must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("applied", "status",
      "status_color")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "applied")

  /**
   * One string adapter serves both status and status_color.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Volatile makes a constructor looked up on one thread visible to others; two threads racing
   * only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Application>? = null

  override fun fromJson(reader: JsonReader): Application {
    var applied: Int = 0
    var status: String? = null
    var statusColor: String? = null
    // Starts with every bit set; reading applied clears bit 0, status bit 1 and status_color bit
    // 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws instead of falling back to the default 0; the two string
          // branches behave the same way.
          applied = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applied", "applied",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          statusColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status_color",
              "status_color", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: all three keys present clears bits 0 to 2, leaving 0xfffffff8, so the direct
    // constructor runs and the casts hold; with only applied present the mask is 0xfffffffe and
    // the reflective path is taken.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are present.
      Application(
          applied = applied,
          status = status as String,
          status_color = statusColor as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Application> = this.constructorRef ?:
          Application::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          applied,
          status,
          statusColor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Application?) {
    // A null Application throws; writing a nullable value needs this adapter wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("applied")
    intAdapter.toJson(writer, value_.applied)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("status_color")
    stringAdapter.toJson(writer, value_.status_color)
    writer.endObject()
  }

  /**
   * 33 is the exact length of "GeneratedJsonAdapter(Application)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Application").append(')') }
}

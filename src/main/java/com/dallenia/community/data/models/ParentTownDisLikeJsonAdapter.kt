/*
 * Converts between ParentTownDisLike and a JSON object with "count" and "disliked" keys, using
 * Moshi's Int and Boolean adapters for the values. fromJson records in a bit mask which keys it
 * found. If both are present it calls the plain constructor; otherwise it uses a cached reflective
 * constructor that fills the absent properties with their defaults. toJson always writes both
 * keys, in the same order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownDisLikeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentTownDisLike>() {
  /**
   * The order of the names matters: selectName returns 0 for "count" and 1 for "disliked", which
   * matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count",
      "disliked")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "disliked")

  @Volatile
  private var constructorRef: Constructor<ParentTownDisLike>? = null

  /**
   * A capacity of 39 is the exact length: 21 characters for the prefix, 17 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ParentTownDisLike").append(')') }

  override fun fromJson(reader: JsonReader): ParentTownDisLike? {
    var count: Int? = 0
    var disliked: Boolean? = false
    // Each set bit marks a constructor parameter that should take its default: bit 0 is count and
    // bit 1 is disliked.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          disliked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disliked",
              "disliked", reader)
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
    // When both keys are seen the mask is 0xfffffffc. For example, {"count":3} alone leaves
    // 0xfffffffe, so the else branch passes bit 1 set and disliked takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      ParentTownDisLike(
        count = count!!,
        disliked = disliked!!
      )
    } else {
      val localConstructor: Constructor<ParentTownDisLike> = this.constructorRef ?:
          ParentTownDisLike::class.java.getDeclaredConstructor(Int::class.java, Boolean::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        count,
        disliked,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParentTownDisLike?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("disliked")
    booleanAdapter.toJson(writer, value_.disliked)
    writer.endObject()
  }
}

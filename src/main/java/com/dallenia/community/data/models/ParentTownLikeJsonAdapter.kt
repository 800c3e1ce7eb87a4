/*
 * Converts between ParentTownLike and a JSON object with "count" and "liked" keys, using Moshi's
 * Int and Boolean adapters for the values. fromJson clears one mask bit for each key it reads. A
 * full mask goes to the plain constructor; otherwise a reflective constructor, looked up once and
 * then reused, applies defaults to the missing properties. toJson always writes both keys in a
 * fixed order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownLikeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentTownLike>() {
  /**
   * selectName returns each name's index here, so 0 is "count" and 1 is "liked", matching the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "liked")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "liked")

  /**
   * Caching saves a reflective lookup on every partial object. A race between threads only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ParentTownLike>? = null

  /**
   * 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ParentTownLike").append(')') }

  override fun fromJson(reader: JsonReader): ParentTownLike? {
    var count: Int? = 0
    var liked: Boolean? = false
    // Starts with every bit set, meaning every parameter defaults; reading a key clears its bit
    // (bit 0 for count, bit 1 for liked).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          liked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liked", "liked",
              reader)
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
    // For example, {"liked":true} alone leaves 0xfffffffd, so count is built from its default
    // through the reflective constructor.
    return if (mask0 == 0xfffffffc.toInt()) {
      ParentTownLike(
        count = count!!,
        liked = liked!!
      )
    } else {
      val localConstructor: Constructor<ParentTownLike> = this.constructorRef ?:
          ParentTownLike::class.java.getDeclaredConstructor(Int::class.java, Boolean::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        count,
        liked,
        mask0,
        null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; callers wrap the adapter with nullSafe to
   * allow null.
   */
  override fun toJson(writer: JsonWriter, value_: ParentTownLike?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("liked")
    booleanAdapter.toJson(writer, value_.liked)
    writer.endObject()
  }
}

/*
 * Converts ParentTownLike to and from a JSON object with the keys count and liked. fromJson reads
 * the keys in any order and records in a bit mask which ones appeared. It builds the object with
 * the plain constructor when both keys were present, or otherwise through a cached reflective
 * constructor that lets Kotlin apply the class defaults; toJson always writes both keys.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownLikeJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownLike>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "liked")

  private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  private val likedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "liked")

  @Volatile
  private var constructorRef: Constructor<ParentTownLike>? = null

  public override fun fromJson(reader: JsonReader): ParentTownLike {
    var count: Int? = 0
    var liked: Boolean? = false
    // Each bit that is still set marks a parameter whose default the constructor must apply: bit 0
    // for count, bit 1 for liked.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask = mask and 1.inv()
        }
        1 -> {
          liked = likedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liked", "liked",
              reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were read. If the JSON had only count, mask
    // stays -2 and the reflective path runs so that liked gets its declared default.
    if (mask == -4) {
      @Suppress("UNCHECKED_CAST")
      return ParentTownLike(
          count = count as Int,
          liked = liked as Boolean
      )
    }
    val localConstructorRef = this.constructorRef
        ?: ParentTownLike::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructorRef.newInstance(
        count,
        liked,
        mask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ParentTownLike?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.name("liked")
    likedAdapter.toJson(writer, value_.liked)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ParentTownLike").append(')') }
}

/*
 * Reads and writes ParentTownDisLike as a JSON object with count and disliked, using one Int
 * adapter and one Boolean adapter. fromJson clears one mask bit for each name found, skips unknown
 * names and rejects explicit nulls. When both names are present it calls the primary constructor.
 * Otherwise a cached default-argument constructor gives the missing ones their declared defaults
 * of 0 and false. toJson always writes both names.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

@kotlin.Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNUSED_PARAMETER")
public class ParentTownDisLikeJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownDisLike>() {
  public val options: JsonReader.Options = JsonReader.Options.of("count", "disliked")

  public val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  public val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "disliked")

  @Volatile
  private var constructorRef: Constructor<ParentTownDisLike>? = null

  public override fun fromJson(reader: JsonReader): ParentTownDisLike {
    // These starting values are placeholders only: a name that never appears keeps its mask bit
    // set, so its slot is ignored.
    var result0: Int? = 0
    var result1: Boolean? = false
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws, naming both the property and the key, because count
          // cannot hold null.
          result0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disliked", "disliked", reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 were both cleared. With only count present, bit 1 stays set,
    // mask is 0xfffffffd, and disliked falls back to false.
    return if (mask == 0xfffffffc.toInt()) {
      ParentTownDisLike(
        count = result0!!,
        disliked = result1!!
      )
    } else {
      // Properties missing from the JSON get their defaults through the synthetic constructor
      val localConstructor = constructorRef
      val tmp_constructorRef =
          localConstructor ?: ParentTownDisLike::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments are count, then disliked, then the mask, then null for the marker parameter.
      tmp_constructorRef.newInstance(result0, result1, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ParentTownDisLike?): Unit {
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

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ParentTownDisLike").append(')') }
}

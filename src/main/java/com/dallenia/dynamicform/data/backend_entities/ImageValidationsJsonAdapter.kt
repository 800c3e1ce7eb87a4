/*
 * Converts ImageValidations to and from a JSON object with the names min_count and max_count
 * through one nullable-Int adapter. fromJson reads the fields in any order, skips unknown names,
 * and tracks the names it has read in a bit mask. With both present it uses the plain constructor;
 * otherwise it calls a default-argument constructor that is found by reflection once and kept in
 * constructorRef. toJson writes both names in a fixed order.
 */
package com.dallenia.dynamicform.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ImageValidationsJsonAdapter(moshi: Moshi) : JsonAdapter<ImageValidations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min_count", "max_count")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts a JSON null, rather than the
   * one for primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minCount")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ImageValidations").append(')') }

  override fun fromJson(reader: JsonReader): ImageValidations {
    var minCount: Int? = null
    var maxCount: Int? = null
    // Bit 0 is cleared for min_count and bit 1 for max_count; a bit still set marks a parameter
    // left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            minCount = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            maxCount = nullableIntAdapter.fromJson(reader)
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
    // Both read gives 0xfffffffc. If only max_count came in, the mask is 0xfffffffe and minCount
    // takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      ImageValidations(
        minCount = minCount,
        maxCount = maxCount
      )
    } else {
      // The two nullable Ints are boxed Integer parameters, while the mask is a primitive int,
      // followed by the marker argument passed as null.
      val localConstructor: Constructor<ImageValidations> = this.constructorRef ?:
          ImageValidations::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        minCount,
        maxCount,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ImageValidations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min_count")
    nullableIntAdapter.toJson(writer, value_.minCount)
    writer.name("max_count")
    nullableIntAdapter.toJson(writer, value_.maxCount)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<ImageValidations>? = null
}

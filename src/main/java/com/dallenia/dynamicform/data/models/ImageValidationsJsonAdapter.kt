/*
 * Reads and writes ImageValidations as a JSON object with the keys min_count and max_count.
 * fromJson clears one bit of mask0 for each key it finds. If both keys were seen it calls the
 * plain constructor, and otherwise it calls a cached reflective one. toJson always writes both
 * keys in that order.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageValidationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageValidations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min_count", "max_count")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minCount")

  @Volatile
  private var constructorRef: Constructor<ImageValidations>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ImageValidations").append(')') }

  override fun fromJson(reader: JsonReader): ImageValidations {
    var minCount: Int? = null
    var maxCount: Int? = null
    // All bits start set, and a cleared bit means that key appeared; a key given as JSON null
    // still clears its bit, so null is kept.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minCount = intAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          maxCount = intAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only min_count present, mask0 is -2, so bit 1 stays set and the else branch
    // lets maxCount take its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return ImageValidations(minCount, maxCount)
    } else {
      // Some fields were absent: use the synthetic constructor so their defaults apply.
      val localConstructor = this.constructorRef ?:
          ImageValidations::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(minCount, maxCount, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ImageValidations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min_count")
    intAdapter.toJson(writer, value_.minCount)
    writer.name("max_count")
    intAdapter.toJson(writer, value_.maxCount)
    writer.endObject()
  }
}

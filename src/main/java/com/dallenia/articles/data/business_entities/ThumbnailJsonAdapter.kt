/*
 * Converts Thumbnail to and from JSON with Moshi. Because squareThumb has a default, fromJson
 * records in a mask whether the key appeared. It then builds the object through a
 * default-arguments constructor found by reflection and cached.
 */
package com.dallenia.articles.data.business_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThumbnailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Thumbnail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("square_thumb")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "squareThumb")

  @Volatile
  private var constructorRef: Constructor<Thumbnail>? = null

  override fun fromJson(reader: JsonReader): Thumbnail {
    var squareThumb: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the Boolean and Int fields in the other adapters, a JSON null is accepted here;
          // it still clears bit 0, so the default is skipped and the field holds the null that was
          // read.
          squareThumb = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up on first use and stored in the volatile field; concurrent first
    // calls may each look it up and store the same constructor.
    val localConstructor = constructorRef ?:
        Thumbnail::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }
    return localConstructor.newInstance(
      squareThumb, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Thumbnail?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("square_thumb")
    stringAdapter.toJson(writer, value.squareThumb)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of the result: 21 characters of prefix, 9 of the class name
   * and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Thumbnail").append(')')
  }
}

/*
 * Reads and writes BookmarkResponse as a JSON object with one key, is_bookmarked. fromJson skips
 * any other key, rejects a JSON null for the flag and clears mask bit 0 when the key appears. If
 * the key never appears, the mask stays -1 and the cached defaults constructor supplies the
 * property's default. toJson always writes the key.
 */
package com.dallenia.articles.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ktlint-disable max-line-length */
class BookmarkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_bookmarked")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isBookmarked")

  /**
   * Looked up on the first body without is_bookmarked and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<BookmarkResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BookmarkResponse").append(')') }

  override fun fromJson(reader: JsonReader): BookmarkResponse {
    var isBookmarked: Boolean = false

    // Only bit 0 is used: -1 means is_bookmarked was absent, and 0xfffffffe means it was read.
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
          // A null result throws, because isBookmarked is a non-null Boolean and the false
          // placeholder must not stand in for an explicit null.
          isBookmarked = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isBookmarked", "is_bookmarked", reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffeL.toInt()) {
      // All parameters of the default constructor are present.
      return BookmarkResponse(
        isBookmarked
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BookmarkResponse> = this.constructorRef ?:
          BookmarkResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        isBookmarked,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_bookmarked")
    booleanAdapter.toJson(writer, value_.isBookmarked)
    writer.endObject()
  }
}

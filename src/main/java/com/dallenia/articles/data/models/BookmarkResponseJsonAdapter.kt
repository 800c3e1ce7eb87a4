/*
 * Reads and writes BookmarkResponse as a JSON object with one boolean key, is_bookmarked. A
 * missing key leaves the property to its constructor default, reached by reflection on the
 * default-arguments constructor, while an explicit JSON null is rejected.
 */
package com.dallenia.articles.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BookmarkResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookmarkResponse>() {
  /**
   * Capacity 38 matches "GeneratedJsonAdapter(BookmarkResponse)": 21 + 16 + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BookmarkResponse").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("is_bookmarked")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isBookmarked")

  @Volatile
  private var constructorRef: Constructor<BookmarkResponse>? = null

  public override fun fromJson(reader: JsonReader): BookmarkResponse {
    // Bit 0 tracks is_bookmarked and stays set while the key is absent.
    var index = -1
    var `isBookmarked`: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The boolean adapter yields null for a JSON null, and that null becomes a
          // JsonDataException naming both property and key rather than falling back to false.
          `isBookmarked` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBookmarked",
              "is_bookmarked", reader)
          index = index and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the key was read. Otherwise the mask stays 0xffffffff, and bit 0 set tells
    // the synthetic constructor to substitute the default false.
    return if (index == 0xfffffffe.toInt()) {
      BookmarkResponse(
        isBookmarked = `isBookmarked`!!
      )
    } else {
      val localConstructor: Constructor<BookmarkResponse> = this.constructorRef ?:
          BookmarkResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          `isBookmarked`,
          index,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: BookmarkResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_bookmarked")
    booleanAdapter.toJson(writer, value.isBookmarked)
    writer.endObject()
  }
}

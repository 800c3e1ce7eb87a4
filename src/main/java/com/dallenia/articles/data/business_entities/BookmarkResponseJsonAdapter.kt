/*
 * Converts BookmarkResponse to and from JSON with Moshi. fromJson walks the object's keys and
 * records in a bit mask which defaulted parameters were actually supplied. It then builds the
 * instance through the class's synthetic default-arguments constructor, which is looked up by
 * reflection once and cached. toJson writes the single key.
 */
package com.dallenia.articles.data.business_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookmarkResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookmarkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_bookmarked")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isBookmarked")

  @Volatile
  private var constructorRef: Constructor<BookmarkResponse>? = null

  override fun fromJson(reader: JsonReader): BookmarkResponse {
    var isBookmarked: Boolean = false
    // With every bit set, every defaulted parameter takes its default; clearing bit 0 marks
    // isBookmarked as supplied, so -1 and 0xfffffffe gives -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = booleanAdapter.fromJson(reader)
          // An explicit JSON null is rejected with an exception instead of falling back to the
          // default false.
          if (value == null) {
            throw Util.unexpectedNull("isBookmarked", "is_bookmarked", reader)
          }
          isBookmarked = value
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
    // The volatile field makes a constructor found by one thread visible to others; concurrent
    // first calls may each repeat the lookup and store the same constructor.
    val localConstructor = constructorRef ?:
        BookmarkResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }
    // Passes the mask and a null marker; the constructor applies the default for each parameter
    // whose bit is still set.
    return localConstructor.newInstance(
      isBookmarked, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: BookmarkResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_bookmarked")
    booleanAdapter.toJson(writer, value.isBookmarked)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BookmarkResponse").append(')')
  }
}

/*
 * Reads and writes TrendingPhrases as a JSON object with keys is_trending and title, using Moshi's
 * boolean and string adapters for the values. fromJson records in a bit mask which keys it saw. If
 * both keys arrived it calls the plain constructor; otherwise it calls a reflective constructor
 * that takes the mask so Kotlin can fill in defaults, and that constructor is looked up once and
 * cached.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrendingPhrasesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrendingPhrases>() {
  /**
   * Index order here (0 is_trending, 1 title) must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_trending",
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isTrending")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Filled on first use; two racing threads would both look up the same constructor, so whichever
   * write lands is equivalent.
   */
  @Volatile
  private var constructorRef: Constructor<TrendingPhrases>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TrendingPhrases").append(')') }

  override fun fromJson(reader: JsonReader): TrendingPhrases {
    var isTrending: Boolean? = false
    var title: String? = null
    // A set bit means the key is still missing: bit 0 for is_trending, bit 1 for title; seeing
    // both gives -1 & ~1 & ~2 = -4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isTrending = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrending",
              "is_trending", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // Unlike is_trending, a JSON null title is kept rather than rejected.
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == -4) {
      return TrendingPhrases(
          isTrending = isTrending!!,
          title = title
      )
    } else {
      val localConstructor = constructorRef
      return if (localConstructor == null) {
        val constructor = TrendingPhrases::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        // mask0 carries the still-set bits, e.g. -3 when only title arrived, marking isTrending
        // for its default in place of the false placeholder.
        constructor.newInstance(isTrending, title, mask0, null)
      } else {
        localConstructor.newInstance(isTrending, title, mask0, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: TrendingPhrases?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_trending")
    booleanAdapter.toJson(writer, value.isTrending)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}

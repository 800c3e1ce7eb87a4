/*
 * Converts Tags to and from JSON objects keyed tag_id, tag and isSelected, skipping any other
 * keys. fromJson records in a bit mask which defaulted parameters it found. When both are present
 * it calls the constructor directly. Otherwise it calls the defaults constructor, which is found
 * by reflection once and cached for later calls.
 */
package com.dallenia.app_share_rating.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tags>() {
  /**
   * The index order here is what selectName returns, so it must match the when branches 0, 1 and 2
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag_id", "tag", "isSelected")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "tagId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tag")

  @Volatile
  private var constructorCache: Constructor<Tags>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Tags").append(')') }

  override fun fromJson(reader: JsonReader): Tags {
    var tagId: Int? = 0
    var tag: String? = null
    var isSelected: Int? = 0
    // All bits start set; bit 0 (tagId) and bit 2 (isSelected) are cleared when their key is read,
    // and a bit left set tells the defaults constructor to use the declared default for that
    // parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tagId = intAdapter.fromJson(reader)
          if (tagId == null) {
            // An explicit JSON null for tag_id fails here rather than falling back to the default
            // -1.
            throw Util.unexpectedNull("tagId", "tag_id", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          tag = stringAdapter.fromJson(reader)
        }
        2 -> {
          isSelected = intAdapter.fromJson(reader)
          if (isSelected == null) {
            throw Util.unexpectedNull("isSelected", "isSelected", reader)
          }
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffa is -1 with bits 0 and 2 cleared. For JSON holding only tag, the mask stays -1, so
    // the reflective path runs and tagId becomes -1 rather than the placeholder 0 held in the
    // local.
    return if (mask0 == 0xfffffffa.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Tags(
          tagId = tagId!!,
          tag = tag,
          isSelected = isSelected!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then invoke the real constructor.
      val localConstructor = this.constructorCache ?:
          Tags::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      localConstructor.newInstance(
          tagId,
          tag,
          isSelected,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Tags?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag_id")
    intAdapter.toJson(writer, value.tagId)
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.name("isSelected")
    intAdapter.toJson(writer, value.isSelected)
    writer.endObject()
  }
}

/*
 * Converts Author objects to and from JSON objects keyed id, display_name, nice_name, image and
 * thumbnail, sharing one String adapter across the four text keys. fromJson clears one mask bit
 * per key it reads. It then builds the object directly when every key appeared, or otherwise calls
 * the reflected default-arguments constructor with the mask so that unseen properties take their
 * defaults.
 */
package com.dallenia.articles.data.models

import com.dallenia.articles.data.dtos.Thumbnail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AuthorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Author>() {
  /**
   * Capacity 28 is the exact length of "GeneratedJsonAdapter(Author)": 21 + 6 + 1.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Author").append(')')
  }

  /**
   * selectName returns the position of the key in this list, so this order fixes the branch
   * numbers 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display_name", "nice_name",
      "image", "thumbnail")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val thumbnailAdapter: JsonAdapter<Thumbnail?> =
      moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")

  /**
   * Holds the reflected constructor after the first lookup; volatile so other threads see it once
   * it is stored.
   */
  @Volatile
  private var constructorRef: Constructor<Author>? = null

  public override fun fromJson(reader: JsonReader): Author {
    // Starts with every bit set, and bits 0 to 4 stand for id through thumbnail. A key that
    // appears with a JSON null still clears its bit, so null is passed instead of the default.
    var index = -1
    var `id`: String? = null
    var `displayName`: String? = null
    var `niceName`: String? = null
    var `image`: String? = null
    var `thumbnail`: Thumbnail? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `id` = stringAdapter.fromJson(reader)
          index = index and 0x1.inv()
        }
        1 -> {
          `displayName` = stringAdapter.fromJson(reader)
          index = index and 0x2.inv()
        }
        2 -> {
          `niceName` = stringAdapter.fromJson(reader)
          index = index and 0x4.inv()
        }
        3 -> {
          `image` = stringAdapter.fromJson(reader)
          index = index and 0x8.inv()
        }
        4 -> {
          `thumbnail` = thumbnailAdapter.fromJson(reader)
          index = index and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five bits cleared gives 0xffffffe0. Without "image", bits 0, 1, 2 and 4 clear to
    // 0xffffffe8, and bit 3 still set routes to the reflective branch, where image gets its
    // default.
    return if (index == 0xffffffe0.toInt()) {
      Author(
        id = id,
        displayName = displayName,
        niceName = niceName,
        image = image,
        thumbnail = thumbnail
      )
    } else {
      val localConstructor: Constructor<Author> = this.constructorRef ?:
          Author::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Thumbnail::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          `id`,
          `displayName`,
          `niceName`,
          `image`,
          `thumbnail`,
          index,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Author?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("display_name")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("nice_name")
    stringAdapter.toJson(writer, value.niceName)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value.thumbnail)
    writer.endObject()
  }
}

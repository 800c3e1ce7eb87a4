/*
 * Maps Author to and from a JSON object with keys id, display_name, nice_name, image and
 * thumbnail. fromJson matches each key against the options table and skips unknown keys together
 * with their values. It reads the strings through one shared adapter and the thumbnail through
 * another, clearing one mask bit for each key seen. The finished mask decides between the direct
 * constructor and the cached defaults constructor. toJson writes all five keys in that same order.
 */
package com.dallenia.articles.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ktlint-disable max-line-length */
class AuthorJsonAdapter(moshi: Moshi) : JsonAdapter<Author>() {
  /**
   * selectName yields the position in this list, and the when branches in fromJson rely on that
   * numbering.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "display_name", "nice_name", "image", "thumbnail")

  /**
   * One adapter serves all four string properties, since they share the same type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val thumbnailAdapter: JsonAdapter<Thumbnail?> =
      moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")

  @Volatile
  private var constructorRef: Constructor<Author>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Author").append(')') }

  override fun fromJson(reader: JsonReader): Author {
    var id: String? = null
    var displayName: String? = null
    var niceName: String? = null
    var image: String? = null
    var thumbnail: Thumbnail? = null

    // Bits 0 to 4 track id, display_name, nice_name, image and thumbnail. Example: a body with
    // only id and image clears bits 0 and 3, giving 0xfffffff6, which fails the all-present check
    // below.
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
          id = stringAdapter.fromJson(reader)
          // The bit is cleared whatever the adapter returns, so a value read for a key always
          // replaces the constructor default, even when that value is null.
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          displayName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          niceName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        3 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        4 -> {
          thumbnail = thumbnailAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffefL.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xffffffe0L.toInt()) {
      // All parameters of the default constructor are present.
      Author(
        id = id,
        displayName = displayName,
        niceName = niceName,
        image = image,
        thumbnail = thumbnail
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Author> = this.constructorRef ?:
          Author::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Thumbnail::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        id,
        displayName,
        niceName,
        image,
        thumbnail,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Author?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("nice_name")
    stringAdapter.toJson(writer, value_.niceName)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}

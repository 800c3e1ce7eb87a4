/*
 * Converts ParentTownArticle to and from JSON with Moshi's streaming API, mapping the keys url,
 * thumbnail, title and description onto the article properties. fromJson records in mask0 which of
 * the four keys appeared and uses that to pick either the direct or the reflective constructor.
 * toJson writes the four keys in the same fixed order.
 */
package com.dallenia.community.data.dtos.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ParentTownArticleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentTownArticle>() {
  /**
   * Positions 0 to 3 here match the branches of the when in fromJson.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("url", "thumbnail", "title",
      "description")

  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "articleUrl")

  @Volatile
  @JvmField
  public var constructorCache: Constructor<ParentTownArticle>? = null

  public override fun fromJson(reader: JsonReader): ParentTownArticle {
    var articleUrl: String? = null
    var articleThumbnail: String? = null
    var articleTitle: String? = null
    var articleDescription: String? = null
    // Every bit starts set, and reading key i clears bit i; unknown keys leave the mask unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          articleUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          articleThumbnail = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          articleTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          articleDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared, meaning all four keys were present.
    if (mask0 == -16) {
      return ParentTownArticle(articleUrl, articleThumbnail, articleTitle, articleDescription)
    } else {
      // This constructor is looked up once and kept in constructorCache. The mask it receives
      // marks the missing keys so they get their null defaults; for example, reading only "title"
      // gives mask0 = -1 and ~0x4 = -5.
      val localConstructor: Constructor<ParentTownArticle> = this.constructorCache ?:
          ParentTownArticle::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      return localConstructor.newInstance(articleUrl, articleThumbnail, articleTitle,
          articleDescription, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ParentTownArticle?) {
    // A null article throws here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.articleUrl)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.articleThumbnail)
    writer.name("title")
    stringAdapter.toJson(writer, value_.articleTitle)
    writer.name("description")
    stringAdapter.toJson(writer, value_.articleDescription)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ParentTownArticle").append(')')
  }
}

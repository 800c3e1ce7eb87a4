/*
 * Converts ParentTownArticle to and from a JSON object keyed "url", "thumbnail", "title" and
 * "description", using one shared string adapter for all four values. fromJson records each key it
 * sees by clearing a bit in mask0. If all four appeared it calls the primary constructor.
 * Otherwise the reflectively found defaults constructor receives the mask, so absent fields take
 * their declared defaults. toJson writes all four keys in that fixed order and rejects a null
 * article.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ParentTownArticleJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownArticle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "thumbnail", "title",
      "description")

  /**
   * One adapter serves all four fields because each of them is a nullable String.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "articleUrl")

  @Volatile
  private var constructorRef: Constructor<ParentTownArticle>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "ParentTownArticle" + ")"

  override fun fromJson(reader: JsonReader): ParentTownArticle {
    var articleUrl: String? = null
    var articleThumbnail: String? = null
    var articleTitle: String? = null
    var articleDescription: String? = null
    // Each property read clears its bit; set bits tell the defaults constructor which values to default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matched key in options, or -1 without consuming the
      // name, which is why the unknown branch calls nextName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          articleUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          articleThumbnail = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          articleTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          articleDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all clear. If "title" was absent, bit 2 stays set, mask0 is
    // 0xfffffff4, and the else branch runs. A repeated key just overwrites the earlier value.
    return if (mask0 == 0xfffffff0.toInt()) {
      ParentTownArticle(
          articleUrl = articleUrl,
          articleThumbnail = articleThumbnail,
          articleTitle = articleTitle,
          articleDescription = articleDescription
      )
    } else {
      val localConstructor = constructorRef ?:
          ParentTownArticle::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(
          articleUrl,
          articleThumbnail,
          articleTitle,
          articleDescription,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParentTownArticle?) {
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
}

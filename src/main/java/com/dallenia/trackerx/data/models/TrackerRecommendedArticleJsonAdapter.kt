/*
 * Converts between a JSON object and TrackerRecommendedArticle with Moshi, for the twelve keys in
 * options. fromJson reads each known key, stores its value, clears that key's bit in a mask, and
 * skips unknown keys. It then builds the article directly when every key was seen, or else through
 * a cached reflective constructor that fills absent fields from the declared defaults, all null.
 * toJson writes the twelve keys back in options order. read_time is the only numeric field and
 * accepts JSON null.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNUSED_EXPRESSION")
class TrackerRecommendedArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackerRecommendedArticle>() {
  /**
   * A key's index must match its when branch in fromJson and the bit it clears (index n clears 1
   * shl n), so reordering keys means changing all of them together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image",
      "description", "link", "is_read", "read_time", "bookmarks", "category", "share_url",
      "web_url", "views")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Uses the boxed Int type, so a JSON null for read_time is stored as null instead of raising an
   * error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "readTime")

  @Volatile
  private var constructorRef: Constructor<TrackerRecommendedArticle>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TrackerRecommendedArticle").append(')')
    }

  override fun fromJson(reader: JsonReader): TrackerRecommendedArticle {
    var localConstructorRef = constructorRef
    var id: String? = null
    var title: String? = null
    var image: String? = null
    var description: String? = null
    var link: String? = null
    var isRead: String? = null
    var readTime: Int? = null
    var bookmarks: String? = null
    var category: String? = null
    var shareURL: String? = null
    var webView: String? = null
    var views: String? = null
    // Starts with every bit set; a bit still set among the low twelve marks an absent key whose
    // default applies.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        4 -> {
          link = stringAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }
        5 -> {
          isRead = stringAdapter.fromJson(reader)
          mask = mask and (32.inv())
        }
        6 -> {
          // For example, "read_time":null leaves readTime null but still clears bit 64, so the key
          // counts as present rather than defaulted.
          readTime = nullableIntAdapter.fromJson(reader)
          mask = mask and (64.inv())
        }
        7 -> {
          bookmarks = stringAdapter.fromJson(reader)
          mask = mask and (128.inv())
        }
        8 -> {
          category = stringAdapter.fromJson(reader)
          mask = mask and (256.inv())
        }
        9 -> {
          shareURL = stringAdapter.fromJson(reader)
          mask = mask and (512.inv())
        }
        10 -> {
          webView = stringAdapter.fromJson(reader)
          mask = mask and (1024.inv())
        }
        11 -> {
          views = stringAdapter.fromJson(reader)
          mask = mask and (2048.inv())
        }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value must be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all twelve keys clears bits 0 through 11, which gives 0xfffff000. For example,
    // {"title":"x"} alone leaves 0xfffffffd, so the reflective path runs.
    if (mask == 0xfffff000.toInt()) {
      // All parameters present, invoke constructor directly
      return TrackerRecommendedArticle(id, title, image, description, link, isRead, readTime,
          bookmarks, category, shareURL, webView, views)
    }

    localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // readTime's slot is a boxed Integer to match the nullable property, while the trailing Int
      // is the mask; each set bit makes Kotlin use that parameter's default.
      constructorRef = TrackerRecommendedArticle::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { localConstructorRef = it }
    }
    return localConstructorRef!!.newInstance(id, title, image, description, link, isRead, readTime,
        bookmarks, category, shareURL, webView, views, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: TrackerRecommendedArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are written on every call, including those whose property is null.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("is_read")
    stringAdapter.toJson(writer, value_.isRead)
    writer.name("read_time")
    nullableIntAdapter.toJson(writer, value_.readTime)
    writer.name("bookmarks")
    stringAdapter.toJson(writer, value_.bookmarks)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("share_url")
    stringAdapter.toJson(writer, value_.shareUrl)
    writer.name("web_url")
    stringAdapter.toJson(writer, value_.webView)
    writer.name("views")
    stringAdapter.toJson(writer, value_.views)
    writer.endObject()
  }
}

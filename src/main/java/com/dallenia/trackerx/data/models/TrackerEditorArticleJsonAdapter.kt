/*
 * Converts between a JSON object and TrackerEditorArticle with Moshi, for the twelve keys listed
 * in options. fromJson walks the object once: it matches each key to its index in options, reads
 * the value with the shared String or Int adapter, and clears that index's bit in a mask. Once the
 * object closes, the mask picks either the plain constructor or a cached reflective one that
 * applies Kotlin defaults. toJson writes the same twelve keys back in options order, and the
 * cached constructor is the only state kept between calls.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNUSED_EXPRESSION")
class TrackerEditorArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackerEditorArticle>() {
  /**
   * A key's index must match its when branch in fromJson and the bit that branch clears (index n
   * clears 1 shl n), so reordering keys means changing all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image",
      "description", "link", "read_time", "is_read", "bookmarks", "category", "share_url",
      "web_url", "views")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "readTime")

  @Volatile
  private var constructorRef: Constructor<TrackerEditorArticle>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TrackerEditorArticle").append(')')
    }

  override fun fromJson(reader: JsonReader): TrackerEditorArticle {
    var localConstructorRef = constructorRef
    var id: String? = null
    var title: String? = null
    var image: String? = null
    var description: String? = null
    var link: String? = null
    var readTime: Int? = 0
    var isRead: String? = null
    var bookmarks: Int? = 0
    var category: String? = null
    var shareURL: String? = null
    var webView: String? = null
    var views: String? = null
    // Starts with every bit set; a bit still set among the low twelve marks an absent key whose
    // default should apply.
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
          // intAdapter reads a non-null Int, so a JSON null here throws, naming both the property
          // and its JSON key.
          readTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime", "read_time", reader)
          mask = mask and (32.inv())
        }
        6 -> {
          isRead = stringAdapter.fromJson(reader)
          mask = mask and (64.inv())
        }
        7 -> {
          bookmarks = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarks", "bookmarks", reader)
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
          // An unknown key makes selectName return -1 without consuming the name, so the name and
          // then its value are skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all twelve keys clears bits 0 through 11, which gives 0xfffff000. For example,
    // {"id":"a","read_time":5} alone leaves 0xffffffde, so the defaults path runs.
    if (mask == 0xfffff000.toInt()) {
      // All parameters present, invoke constructor directly
      return TrackerEditorArticle(id, title, image, description, link, readTime!!, isRead,
          bookmarks!!, category, shareURL, webView, views)
    }

    localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // Resolves the constructor that takes the twelve values plus an Int mask and a marker;
      // Kotlin uses the declared default for each parameter whose mask bit is still set.
      constructorRef = TrackerEditorArticle::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.java, String::class.java, Int::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { localConstructorRef = it }
    }
    // An absent readTime or bookmarks still passes its local 0 here, but its set bit makes the
    // default win.
    return localConstructorRef!!.newInstance(id, title, image, description, link, readTime, isRead,
        bookmarks, category, shareURL, webView, views, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: TrackerEditorArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when its property is null.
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
    writer.name("read_time")
    intAdapter.toJson(writer, value_.readTime)
    writer.name("is_read")
    stringAdapter.toJson(writer, value_.isRead)
    writer.name("bookmarks")
    intAdapter.toJson(writer, value_.bookmarks)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("share_url")
    stringAdapter.toJson(writer, value_.shareUrl)
    writer.name("web_url")
    stringAdapter.toJson(writer, value_.webViewURL)
    writer.name("views")
    stringAdapter.toJson(writer, value_.views)
    writer.endObject()
  }
}

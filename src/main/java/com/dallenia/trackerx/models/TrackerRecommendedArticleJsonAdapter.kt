/*
 * Converts TrackerRecommendedArticle to and from JSON with Moshi. One shared String adapter serves
 * the eleven text fields and a boxed Int adapter serves "read_time". fromJson records in a bitmask
 * which keys it saw. If all twelve were seen, it builds the object through the normal constructor.
 * Otherwise it uses the Kotlin defaults constructor, found by reflection and cached, so the
 * missing fields take their declared defaults. toJson writes all twelve keys in declaration order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackerRecommendedArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackerRecommendedArticle>() {
  /**
   * Option indexes 0 to 11 must match the when branches, the mask bits and the constructor's
   * parameter order. Reordering one of them means reordering all the others.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image",
      "description", "link", "is_read", "read_time", "bookmarks", "category", "share_url",
      "web_url", "views")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType asks for the boxed Integer instead of the primitive int, which matches the
   * nullable Int? property.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "readTime")

  /**
   * Volatile makes a constructor cached on one thread visible to other threads. If two threads
   * race, both do the reflective lookup and store the same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<TrackerRecommendedArticle>? = null

  override fun fromJson(reader: JsonReader): TrackerRecommendedArticle {
    var localConstructor: Constructor<TrackerRecommendedArticle>? = cachedConstructor
    // All 32 bits start set, and each key read clears its own bit. Any of the low 12 bits still
    // set afterwards marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var image: String? = null
    var description: String? = null
    var link: String? = null
    var isRead: String? = null
    var readTime: Int? = null
    var bookmarks: String? = null
    var category: String? = null
    var shareUrl: String? = null
    var webView: String? = null
    var views: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // Clears bit 0 for id, and each later branch clears the next bit, up to bit 11 for
          // views. A JSON null still counts as present. A repeated key overwrites the earlier
          // value and clears the same bit again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          link = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isRead = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          readTime = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          bookmarks = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          category = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          shareUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          webView = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          views = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffff000 only when bits 0 to 11 are all cleared, meaning every key
    // appeared. For example, if only "views" was missing, the mask is 0xfffff800 and the
    // reflective path runs.
    if (mask0 == 0xfffff000.toInt()) {
      return TrackerRecommendedArticle(
          id = id,
          title = title,
          image = image,
          description = description,
          link = link,
          isRead = isRead,
          readTime = readTime,
          bookmarks = bookmarks,
          category = category,
          shareUrl = shareUrl,
          webView = webView,
          views = views)
    } else {
      localConstructor = this.cachedConstructor
      if (localConstructor == null) {
        // The parameter list follows the synthetic constructor Kotlin generates for default
        // arguments: the twelve properties in order, an int mask of which ones to default, and a
        // marker type.
        localConstructor = TrackerRecommendedArticle::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Integer::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.cachedConstructor = localConstructor
      }
      // mask0 tells the constructor to use defaults for the bits still set, and the final null
      // fills the marker slot.
      return localConstructor.newInstance(
          id,
          title,
          image,
          description,
          link,
          isRead,
          readTime,
          bookmarks,
          category,
          shareUrl,
          webView,
          views,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TrackerRecommendedArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Every property is written even when null. The writer's serializeNulls setting decides
    // whether such name and null pairs appear in the output.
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
    integerAdapter.toJson(writer, value_.readTime)
    writer.name("bookmarks")
    stringAdapter.toJson(writer, value_.bookmarks)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("share_url")
    stringAdapter.toJson(writer, value_.shareUrl)
    writer.name("web_url")
    // The webView property goes out under "web_url", the same key fromJson reads it from.
    stringAdapter.toJson(writer, value_.webView)
    writer.name("views")
    stringAdapter.toJson(writer, value_.views)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length: 21 characters of prefix, 25 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TrackerRecommendedArticle").append(')') }
}

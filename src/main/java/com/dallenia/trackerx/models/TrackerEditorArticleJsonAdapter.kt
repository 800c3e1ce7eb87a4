/*
 * Converts TrackerEditorArticle to and from JSON with Moshi, mapping snake_case keys such as
 * read_time and share_url to the model's properties. fromJson matches keys through a prebuilt
 * options table, skips unknown ones and records the keys it sees in an int mask. When the mask
 * shows every defaulted parameter was supplied, it calls the constructor directly. Otherwise it
 * reflectively calls the Kotlin defaults constructor, which is cached in constructorRef. toJson
 * writes all twelve keys in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackerEditorArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackerEditorArticle>() {
  /**
   * selectName returns a name's index in this list, so the order must stay in step with the when
   * branches in fromJson, where id is 0 and views is 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image",
      "description", "link", "read_time", "is_read", "bookmarks", "category", "share_url",
      "web_url", "views")

  /**
   * This one nullable String adapter serves all ten string fields, even though it is requested
   * under the name id.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "readTime")

  @Volatile
  private var constructorRef: Constructor<TrackerEditorArticle>? = null

  override fun fromJson(reader: JsonReader): TrackerEditorArticle {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var image: String? = null
    var description: String? = null
    var link: String? = null
    var readTime: Int = 0
    var isRead: String? = null
    // bookMark and url hold the values for the bookmarks and shareUrl properties; they are passed
    // by position, so only their place in the argument lists matters.
    var bookMark: Int = 0
    var category: String? = null
    var url: String? = null
    var webUrl: String? = null
    var views: String? = null
    // Starts with every bit set, and each recognized key ANDs in its own constant. The final value
    // picks the construction path and is also handed to the defaults constructor, telling it which
    // parameters keep their defaults.
    var mask: Int = -1
    while (reader.hasNext()) {
      // A key that appears twice is simply assigned again, so its last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask = mask and 4294967294L.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 4294967293L.toInt()
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask = mask and 4294967291L.toInt()
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
          mask = mask and 4294967287L.toInt()
        }
        4 -> {
          link = stringAdapter.fromJson(reader)
          mask = mask and 4294967279L.toInt()
        }
        5 -> {
          // If the int adapter yields null for read_time, this raises an error naming both the
          // property and the JSON key, instead of leaving the default 0.
          readTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime",
              "read_time", reader)
          mask = mask and 4294967263L.toInt()
        }
        6 -> {
          isRead = stringAdapter.fromJson(reader)
          mask = mask and 4294967231L.toInt()
        }
        7 -> {
          bookMark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarks",
              "bookmarks", reader)
          mask = mask and 4294967167L.toInt()
        }
        8 -> {
          category = stringAdapter.fromJson(reader)
          mask = mask and 4294967039L.toInt()
        }
        9 -> {
          url = stringAdapter.fromJson(reader)
          mask = mask and 4294966783L.toInt()
        }
        10 -> {
          webUrl = stringAdapter.fromJson(reader)
          mask = mask and 4294966271L.toInt()
        }
        11 -> {
          views = stringAdapter.fromJson(reader)
          mask = mask and 4294965247L.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask == 4294963200L.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
       TrackerEditorArticle(
          id,
          title,
          image,
          description,
          link,
          readTime,
          isRead,
          bookMark,
           category,
           url,
           webUrl,
           views
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      constructorRef = constructorRef ?: TrackerEditorArticle::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java,
          String::class.java, String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // The looked-up signature lists the twelve field types, then the Int mask and the marker
      // parameter of Kotlin's synthetic defaults constructor. Null is passed for the marker, and
      // reflection wraps any constructor exception in InvocationTargetException.
      constructorRef!!.newInstance(
          id,
          title,
          image,
          description,
          link,
          readTime,
          isRead,
          bookMark,
          category,
          url,
          webUrl,
          views,
          mask,
          null)
    }
  }

  /**
   * Rejects a null article; callers that need null support wrap this adapter with nullSafe(). Keys
   * go out in declaration order, and each value, null strings included, is passed through the
   * shared adapters.
   */
  override fun toJson(writer: JsonWriter, value_: TrackerEditorArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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

  /**
   * Names the adapter and its model type in debug output; 42 only sets the builder's starting
   * capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TrackerEditorArticle")
      append(')') }
}

/*
 * Turns a JSON object into a BookMarkArticle and back using Moshi's streaming reader and writer.
 * fromJson matches keys against options by index, keeps each value in a local and records in a bit
 * mask which keys appeared. The mask then chooses between the plain constructor and a cached
 * reflective one that fills in defaults. toJson writes the ten keys in a fixed order, reading
 * "read_time" from the property of that name.
 */
package com.dallenia.community.data.dtos.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BookMarkArticleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookMarkArticle>() {
  /**
   * The index order here is what the when branches in fromJson rely on: index 0 is "type" and
   * index 9 is "thumbnail".
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("type", "target_id", "image",
      "message", "desc", "url", "share_url", "nice_time", "read_time", "thumbnail")

  /**
   * One adapter serves all ten fields; the "type" argument names the field in Moshi's lookup error
   * messages.
   */
  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  @JvmField
  public var constructorCache: Constructor<BookMarkArticle>? = null

  public override fun fromJson(reader: JsonReader): BookMarkArticle {
    var type: String? = null
    var targetId: String? = null
    var image: String? = null
    var message: String? = null
    var desc: String? = null
    var url: String? = null
    var shareUrl: String? = null
    var niceTime: String? = null
    var readTime: String? = null
    var thumbnail: String? = null
    // Bit i stands for options index i. All bits start set, and reading a key clears its bit even
    // when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, and such keys are skipped with their
      // values. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          targetId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          desc = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          shareUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          niceTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          readTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          thumbnail = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with the low ten bits cleared, so all ten keys were present and no default is
    // needed.
    if (mask0 == -1024) {
      return BookMarkArticle(type, targetId, image, message, desc, url, shareUrl, niceTime,
          readTime, thumbnail)
    } else {
      // The constructor taking ten Strings, an Int mask and a marker is Kotlin's default-argument
      // constructor, and it is looked up once and then cached. Set bits tell it which parameters
      // get their defaults. For example, JSON with only "type" and "url" gives mask0 = -1 and
      // ~0x21 = -34, so the other eight take null.
      val localConstructor: Constructor<BookMarkArticle> = this.constructorCache ?:
          BookMarkArticle::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      return localConstructor.newInstance(type, targetId, image, message, desc, url, shareUrl,
          niceTime, readTime, thumbnail, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: BookMarkArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key name is passed to the writer, and whether a null field appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.targetId)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("share_url")
    stringAdapter.toJson(writer, value_.shareUrl)
    writer.name("nice_time")
    stringAdapter.toJson(writer, value_.niceTime)
    writer.name("read_time")
    stringAdapter.toJson(writer, value_.read_time)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BookMarkArticle").append(')')
  }
}

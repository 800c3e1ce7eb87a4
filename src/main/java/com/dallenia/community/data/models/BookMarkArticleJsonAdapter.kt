/*
 * Converts BookMarkArticle to and from JSON with Moshi, using one nullable string adapter for all
 * ten fields. fromJson accepts the keys in any order, matches each against the options table,
 * skips unknown keys and records in a bit mask which known keys it saw. When all ten keys appear
 * it calls the plain constructor. Otherwise it calls Kotlin's default-filling constructor through
 * reflection and caches that Constructor. toJson always writes all ten names and passes null
 * values to the writer, whose serializeNulls setting decides whether they appear.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BookMarkArticleJsonAdapter(moshi: Moshi) : JsonAdapter<BookMarkArticle>() {
  /**
   * selectName returns the position in this list, so the order must match the when branches below:
   * 0 is type and 9 is thumbnail.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "target_id", "image",
      "message", "desc", "url", "share_url", "nice_time", "read_time", "thumbnail")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Volatile, so a constructor looked up on one thread is visible to the others; if two threads
   * race, the only cost is a second lookup of the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BookMarkArticle>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BookMarkArticle").append(')') }

  override fun fromJson(reader: JsonReader): BookMarkArticle? {
    var type: String? = null
    var targetId: String? = null
    var image: String? = null
    var message: String? = null
    var desc: String? = null
    var url: String? = null
    var shareUrl: String? = null
    var niceTime: String? = null
    var read_time: String? = null
    var thumbnail: String? = null
    // Starts at -1, with all 32 bits set. Each known key clears its own bit, from bit 0 for type
    // up to bit 9 for thumbnail. A bit still set tells the default-filling constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0. The other branches clear bits 1 to 9 the same way; for
          // example, 0xfffffdff clears bit 9 for thumbnail.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          targetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          shareUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          niceTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          read_time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          thumbnail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with the low ten bits cleared, so it means every key was seen. If only type
    // and url arrived, bits 1–4 and 6–9 stay set and the reflective path runs. Every default here
    // is null, so missing keys come out null either way.
    if (mask0 == 0xfffffc00.toInt()) {
      return BookMarkArticle(
          type = type,
          targetId = targetId,
          image = image,
          message = message,
          desc = desc,
          url = url,
          shareUrl = shareUrl,
          niceTime = niceTime,
          read_time = read_time,
          thumbnail = thumbnail
      )
    } else {
      var localConstructor: Constructor<BookMarkArticle>? = this.constructorRef
      if (localConstructor == null) {
        // The parameters are the ten strings, then the int mask, then the marker type that
        // Kotlin's default-argument constructor expects; that signature is why newInstance passes
        // a trailing null.
        localConstructor = BookMarkArticle::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          type,
          targetId,
          image,
          message,
          desc,
          url,
          shareUrl,
          niceTime,
          read_time,
          thumbnail,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookMarkArticle?) {
    if (value_ == null) {
      // A null value has to be handled by a nullSafe wrapper; this method only writes actual
      // objects.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("target_id")
    nullableStringAdapter.toJson(writer, value_.targetId)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("share_url")
    nullableStringAdapter.toJson(writer, value_.shareUrl)
    writer.name("nice_time")
    nullableStringAdapter.toJson(writer, value_.niceTime)
    writer.name("read_time")
    nullableStringAdapter.toJson(writer, value_.read_time)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}

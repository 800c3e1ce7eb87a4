/*
 * Reads and writes FbPageList as a JSON object with the six keys in options. Each value goes
 * through a String or Int adapter taken from the Moshi instance. fromJson clears one bit of mask0
 * for each key it reads, so after the loop mask0 shows which keys were absent. If none were absent
 * it calls the primary constructor; otherwise it calls Kotlin's synthetic defaults constructor,
 * which uses declared defaults for set bits. toJson always writes all six keys in one fixed order.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FbPageListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FbPageList>() {
  /**
   * The order of these names fixes the indices that selectName returns, from pageId at 0 to
   * pageUrl at 5, and each index owns the mask bit with the same number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageId", "pageName", "fanCount",
      "pageImage", "pageAccessToken", "pageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pageId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "fanCount")

  @Volatile
  private var constructorCache: Constructor<FbPageList>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FbPageList").append(')')
  }

  override fun fromJson(reader: JsonReader): FbPageList {
    var pageId: String? = null
    var pageName: String? = null
    // This starts at 0 rather than null so that a non-null Int can reach the defaults constructor
    // when the key is missing; the constructor ignores it because bit 2 stays set.
    var fanCount: Int? = 0
    var pageImage: String? = null
    var pageAccessToken: String? = null
    var pageUrl: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pageId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pageName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null here throws instead of being stored, because the constructor takes a
          // non-null Int.
          fanCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fanCount", "fanCount", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageImage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pageAccessToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          pageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Each read key clears one of the low six bits, so 0xffffffc0 means every key was read. For
    // example, if only pageUrl is missing, mask0 ends as 0xffffffe0 and the reflective path runs
    // with bit 5 set.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FbPageList(
        pageId = pageId,
        pageName = pageName,
        fanCount = fanCount!!,
        pageImage = pageImage,
        pageAccessToken = pageAccessToken,
        pageUrl = pageUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FbPageList> = this.constructorCache ?:
          FbPageList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      return localConstructor.newInstance(
        pageId,
        pageName,
        fanCount,
        pageImage,
        pageAccessToken,
        pageUrl,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FbPageList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageId")
    stringAdapter.toJson(writer, value_.pageId)
    writer.name("pageName")
    stringAdapter.toJson(writer, value_.pageName)
    writer.name("fanCount")
    intAdapter.toJson(writer, value_.fanCount)
    writer.name("pageImage")
    stringAdapter.toJson(writer, value_.pageImage)
    writer.name("pageAccessToken")
    stringAdapter.toJson(writer, value_.pageAccessToken)
    writer.name("pageUrl")
    stringAdapter.toJson(writer, value_.pageUrl)
    writer.endObject()
  }
}

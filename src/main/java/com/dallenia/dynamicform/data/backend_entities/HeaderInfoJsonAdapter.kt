/*
 * Converts HeaderInfo to and from a JSON object with the names image, title, sub_title and
 * page_title, all read and written through one nullable-string adapter. fromJson accepts the names
 * in any order, skips unknown names together with their values, and clears one mask bit for each
 * known name it reads. When all four were present it calls the plain constructor. Otherwise the
 * mask goes to a default-argument constructor that is found by reflection and cached in
 * constructorRef.
 */
package com.dallenia.dynamicform.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class HeaderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderInfo>() {
  /**
   * selectName maps these names to 0 to 3 in this order; that index chooses both the branch and
   * the mask bit below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "sub_title", "page_title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
     emptySet(), "image")

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("HeaderInfo")
     .append(')') }

  override fun fromJson(reader: JsonReader): HeaderInfo {
    // All bits start set; reading index n clears bit n, so a set bit tells the constructor to use
    // that parameter's default.
    var mask0 = -1
    var image: String? = null
    var title: String? = null
    var subTitle: String? = null
    var pageTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            title = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four present leaves 0xfffffff0. If only title and page_title came in, bits 1 and 3 are
    // cleared, giving 0xfffffff5; bits 0 and 2 stay set, so image and subTitle take their
    // defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      HeaderInfo(
        image = image,
        title = title,
        subTitle = subTitle,
        pageTitle = pageTitle
      )
    } else {
      // The parameter list must match the default-argument constructor: the four Strings in
      // declaration order, then the int mask and the marker.
      val localConstructor: Constructor<HeaderInfo> = this.constructorRef ?:
          HeaderInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,  Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
        image,
        title,
        subTitle,
        pageTitle,
        mask0,
        null
      )
    }
  }

  /**
   * Throws on a null object instead of writing JSON null; callers that need that use nullSafe().
   * Names are written in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: HeaderInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("page_title")
    nullableStringAdapter.toJson(writer, value_.pageTitle)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<HeaderInfo>? = null
}

/*
 * Converts Meta to and from JSON with Moshi. fromJson matches each key to its index in a fixed
 * option list and keeps the nullable strings as read. It also sets a mask that shows whether
 * read_time was supplied. It then calls Meta's synthetic default-arguments constructor, found by
 * reflection once and cached, so a missing read_time becomes 0. toJson writes all four keys in
 * declaration order.
 */
package com.dallenia.articles.data.business_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meta>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language",
      "blocking_popup_type", "read_time", "active_user")

  /**
   * One String adapter serves all three string fields; the field name passed here is used in
   * Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "language")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "readTime")

  @Volatile
  private var constructorRef: Constructor<Meta>? = null

  override fun fromJson(reader: JsonReader): Meta {
    var language: String? = null
    var blockingPopupType: String? = null
    var readTime: Int = 0
    var activeUser: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> language = stringAdapter.fromJson(reader)
        1 -> blockingPopupType = stringAdapter.fromJson(reader)
        2 -> {
          val value = intAdapter.fromJson(reader)
          // A JSON null for read_time throws instead of being treated as absent.
          if (value == null) {
            throw Util.unexpectedNull("readTime", "read_time", reader)
          }
          readTime = value
          // readTime is the third constructor parameter, so bit 2 is cleared: -1 and 0xfffffffb
          // gives -5, which tells the constructor not to apply the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> activeUser = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types are the four declared fields, followed by the int mask and the marker
    // class, which together select the synthetic constructor.
    val localConstructor = constructorRef ?:
        Meta::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }
    return localConstructor.newInstance(
      language, blockingPopupType, readTime, activeUser, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Meta?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("blocking_popup_type")
    stringAdapter.toJson(writer, value.blocking_popup_type)
    writer.name("read_time")
    intAdapter.toJson(writer, value.readTime)
    writer.name("active_user")
    stringAdapter.toJson(writer, value.active_user)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Meta").append(')')
  }
}

/*
 * Reads and writes Meta as a JSON object with keys language, blocking_popup_type, read_time and
 * active_user. The three strings share one adapter and may be null, while read_time goes through
 * the primitive int adapter. fromJson tracks only read_time in its mask, since it is the one
 * property with a default, and uses a cached reflected default-arguments constructor when that key
 * is missing.
 */
package com.dallenia.articles.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meta>() {
  /**
   * 26 is the length of "GeneratedJsonAdapter(Meta)": 21 + 4 + 1.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Meta").append(')')
  }

  private val options: JsonReader.Options =
      JsonReader.Options.of("language", "blocking_popup_type", "read_time", "active_user")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "language")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "readTime")

  @Volatile
  private var constructorRef: Constructor<Meta>? = null

  public override fun fromJson(reader: JsonReader): Meta {
    // Only bit 2, the position of readTime among the constructor parameters, is ever cleared, and
    // the string keys leave the mask alone.
    var index = -1
    var `language`: String? = null
    var `blockingPopupType`: String? = null
    var `readTime`: Int? = 0
    var `activeUser`: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `language` = stringAdapter.fromJson(reader)
        1 -> `blockingPopupType` = stringAdapter.fromJson(reader)
        2 -> {
          // A read_time of JSON null throws a JsonDataException instead of taking the default 0.
          `readTime` = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime",
              "read_time", reader)
          index = index and 0x4.inv()
        }
        3 -> `activeUser` = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is all bits set with bit 2 cleared, meaning read_time was read. If read_time is
    // absent, the mask stays 0xffffffff, and bit 2 set makes the synthetic constructor ignore the
    // passed 0 and use the default, also 0.
    return if (index == 0xfffffffb.toInt()) {
      Meta(
        language = `language`,
        blockingPopupType = `blockingPopupType`,
        readTime = `readTime`!!,
        activeUser = `activeUser`
      )
    } else {
      val localConstructor: Constructor<Meta> = this.constructorRef ?:
          Meta::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          `language`,
          `blockingPopupType`,
          `readTime`,
          `activeUser`,
          index,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("blocking_popup_type")
    stringAdapter.toJson(writer, value.blockingPopupType)
    writer.name("read_time")
    intAdapter.toJson(writer, value.readTime)
    writer.name("active_user")
    stringAdapter.toJson(writer, value.activeUser)
    writer.endObject()
  }
}

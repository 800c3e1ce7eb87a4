/*
 * Converts CtaDetails to and from JSON with Moshi. fromJson records in a bit mask which of the two
 * keys appeared and calls the primary constructor when both did. Otherwise it calls a reflective
 * constructor that fills missing fields with their declared defaults. toJson writes both keys on
 * every call.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CtaDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CtaDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ctaLabel", "ctaBgColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ctaLabel")

  @Volatile
  private var constructorRef: Constructor<CtaDetails>? = null

  override fun fromJson(reader: JsonReader): CtaDetails {
    reader.beginObject()
    var ctaLabel: String? = null
    var ctaBgColor: String? = null
    // Each set bit marks a parameter that was not read and keeps its default value
    var mask0 = -1
    while (reader.hasNext()) {
      // An index of 0 or 1 follows the key order in options; -1 means an unknown key, whose name
      // and value are both skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // No null check follows, unlike the required fields in CreditBannerData, so whatever the
          // adapter returns is stored.
          ctaLabel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          ctaBgColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared, meaning both keys were read. If only ctaLabel is
    // present, mask0 stays 0xfffffffe and ctaBgColor gets its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return CtaDetails(
          ctaLabel,
          ctaBgColor
      )
    }
    val localConstructor = constructorRef
        ?: CtaDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        ctaLabel,
        ctaBgColor,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CtaDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ctaLabel")
    stringAdapter.toJson(writer, value.ctaLabel)

    writer.name("ctaBgColor")
    stringAdapter.toJson(writer, value.ctaBgColor)

    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("CtaDetails").append(')')
  }
}

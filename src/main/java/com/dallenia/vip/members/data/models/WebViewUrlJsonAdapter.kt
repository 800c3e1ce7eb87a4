/*
 * Converts WebViewUrl objects to and from JSON objects with five string members: welcome_page,
 * how_it_works, faq, no_campaign_page and no_panel_page. fromJson walks the object once and
 * matches each name against a prebuilt option table. It records which members arrived by clearing
 * bits in a mask. When all five arrived, it calls the plain constructor; otherwise it calls,
 * through reflection, a constructor that also takes the mask, so missing members get their
 * declared defaults. toJson writes all five members back in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class WebViewUrlJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewUrl>() {
  /**
   * The index of each name here must match its branch number in fromJson and the bit that branch
   * clears: index 0 clears 1, index 4 clears 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("welcome_page", "how_it_works",
      "faq", "no_campaign_page", "no_panel_page")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "welcome_page")

  /**
   * Holds the mask-taking constructor after the first partial object needs it; if two threads race
   * to fill it, both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<WebViewUrl>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WebViewUrl").append(')') }

  override fun fromJson(reader: JsonReader): WebViewUrl {
    var welcome_page: String? = null
    var how_it_works: String? = null
    var faq: String? = null
    var no_campaign_page: String? = null
    var no_panel_page: String? = null
    // Each bit cleared marks a field read from JSON; set bits fall back to constructor defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names outside the option table come back as -1, and the name and its whole value are
          // dropped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any member aborts parsing with the exception built by unexpectedNull,
          // so every member that was read is non-null.
          welcome_page = stringAdapter.fromJson(reader) ?: throw unexpectedNull("welcome_page",
              "welcome_page", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          how_it_works = stringAdapter.fromJson(reader) ?: throw unexpectedNull("how_it_works",
              "how_it_works", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          faq = stringAdapter.fromJson(reader) ?: throw unexpectedNull("faq", "faq", reader)
          mask = mask and (4.inv())
        }
        3 -> {
          no_campaign_page = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("no_campaign_page", "no_campaign_page", reader)
          mask = mask and (8.inv())
        }
        4 -> {
          no_panel_page = stringAdapter.fromJson(reader) ?: throw unexpectedNull("no_panel_page",
              "no_panel_page", reader)
          mask = mask and (0x10.inv())
        }
      }
    }
    reader.endObject()
    // All five low bits cleared means every member was read, and -1 with those bits cleared is
    // 0xffffffe0. With only welcome_page and faq present, the mask is 0xfffffffa, so the
    // reflective path runs instead.
    if (mask == 0xffffffe0.toInt()) {
      return WebViewUrl(welcome_page as String, how_it_works as String, faq as String,
          no_campaign_page as String, no_panel_page as String)
    } else {
      // The trailing Int and marker parameters select the constructor that applies defaults for
      // the set bits; the final null passed to newInstance fills the marker slot.
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor = this.constructorRef ?:
        WebViewUrl::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      return localConstructor.newInstance(
          welcome_page,
          how_it_works,
          faq,
          no_campaign_page,
          no_panel_page,
          mask,
          null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: WebViewUrl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("welcome_page")
    stringAdapter.toJson(writer, value.welcome_page)
    writer.name("how_it_works")
    stringAdapter.toJson(writer, value.how_it_works)
    writer.name("faq")
    stringAdapter.toJson(writer, value.faq)
    writer.name("no_campaign_page")
    stringAdapter.toJson(writer, value.no_campaign_page)
    writer.name("no_panel_page")
    stringAdapter.toJson(writer, value.no_panel_page)
    writer.endObject()
  }
}

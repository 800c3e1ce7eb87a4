/*
 * Converts WebViewUrl to and from JSON with Moshi, matching the five keys by position in a
 * prebuilt options table and decoding every value with one shared String adapter. fromJson records
 * in a bit mask which keys appeared. When all five were seen, it calls the primary constructor.
 * Otherwise it calls the defaults-aware constructor reflectively, so the missing properties take
 * their declared defaults. toJson emits all five keys in a fixed order.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebViewUrlJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("welcome_page", "how_it_works",
      "faq", "no_campaign_page", "no_panel_page")

  /**
   * A single non-null String adapter serves all five properties. For an explicit JSON null it
   * yields null, which the reader turns into an unexpectedNull error naming the property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "welcome_page")

  /**
   * Caches the reflective constructor lookup. Concurrent first calls may each perform the lookup,
   * and whichever result is stored behaves the same.
   */
  @Volatile
  private var constructorRef: Constructor<WebViewUrl>? = null

  override fun fromJson(reader: JsonReader): WebViewUrl? {
    var welcome_page: String? = null
    var how_it_works: String? = null
    var faq: String? = null
    var no_campaign_page: String? = null
    var no_panel_page: String? = null
    // Each property read clears its bit; remaining set bits select the defaults constructor.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name. A repeated key
      // simply overwrites the earlier value, and its bit is already cleared.
      when (reader.selectName(options)) {
        0 -> {
          welcome_page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("welcome_page",
              "welcome_page", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          how_it_works = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("how_it_works",
              "how_it_works", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          faq = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faq", "faq", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          no_campaign_page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("no_campaign_page",
              "no_campaign_page", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          no_panel_page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("no_panel_page",
              "no_panel_page", reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five low bits cleared means every property was read. For example, -1 masked with
    // 0xfffffffe, 0xfffffffd, 0xfffffffb, 0xfffffff7 and 0xffffffef leaves 0xffffffe0, so the
    // casts below cannot fail.
    if (mask == 0xffffffe0.toInt()) {
      return WebViewUrl(
          welcome_page = welcome_page as String,
          how_it_works = how_it_works as String,
          faq = faq as String,
          no_campaign_page = no_campaign_page as String,
          no_panel_page = no_panel_page as String
      )
    } else {
      // Example: a document containing only faq leaves the mask at 0xfffffffb, with bits 0, 1, 3
      // and 4 still set. The synthetic constructor then substitutes defaults for those four
      // parameters and ignores their null arguments. The trailing null fills the marker parameter.
      val localConstructor = constructorRef ?: WebViewUrl::class.java.getDeclaredConstructor(String::
          class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(welcome_page, how_it_works, faq, no_campaign_page,
          no_panel_page, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WebViewUrl?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value equals the default, so the output always has all
    // five keys in this order.
    writer.beginObject()
    writer.name("welcome_page")
    stringAdapter.toJson(writer, value_.welcome_page)
    writer.name("how_it_works")
    stringAdapter.toJson(writer, value_.how_it_works)
    writer.name("faq")
    stringAdapter.toJson(writer, value_.faq)
    writer.name("no_campaign_page")
    stringAdapter.toJson(writer, value_.no_campaign_page)
    writer.name("no_panel_page")
    stringAdapter.toJson(writer, value_.no_panel_page)
    writer.endObject()
  }

  /**
   * Supplies the label shown when the adapter itself is printed or logged.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WebViewUrl").append(')') }
}

/*
 * Converts GuestData to and from a JSON object keyed big_cta_text, image and ribbon. fromJson
 * reads the keys in any order and marks each one seen in a bit mask. It then builds the object
 * directly when all three arrived, or otherwise through a cached reflective constructor that
 * applies defaults for the rest. toJson writes all three keys in a fixed order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GuestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GuestData>() {
  
  /**
   * selectName returns the index in this list, so 0, 1 and 2 route to ctaText, profileImageUrl and
   * ribbonUrl, and names not listed give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("big_cta_text",
      "image", "ribbon")
  
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ctaText")
  
  @Volatile
  private var constructorRef: Constructor<GuestData>? = null
  
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("GuestData").append(')')
  }
  
  override fun fromJson(reader: JsonReader): GuestData {
    // Every bit starts set, and reading a key clears its bit even when the value is JSON null, so
    // an explicit null still overrides the default.
    var localMask = -1
    reader.beginObject()
    var ctaText: String? = null
    var profileImageUrl: String? = null
    var ribbonUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ctaText = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffe.toInt()
        }
        1 -> {
          profileImageUrl = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffd.toInt()
        }
        2 -> {
          ribbonUrl = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 clear, meaning every key arrived. If only image arrived, the mask
    // is 0xfffffffd, and set bits 0 and 2 tell the constructor below to use GuestData's defaults
    // for ctaText and ribbonUrl.
    if (localMask == 0xfffffff8.toInt()) {
      return GuestData(
          ctaText,
          profileImageUrl,
          ribbonUrl
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          GuestData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // localMask is passed as the defaults bit set, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          ctaText,
          profileImageUrl,
          ribbonUrl,
          localMask,
          null
      )
    }
  }
  
  override fun toJson(writer: JsonWriter, value_: GuestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("big_cta_text")
    nullableStringAdapter.toJson(writer, value_.ctaText)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.profileImageUrl)
    writer.name("ribbon")
    nullableStringAdapter.toJson(writer, value_.ribbonUrl)
    writer.endObject()
  }
}

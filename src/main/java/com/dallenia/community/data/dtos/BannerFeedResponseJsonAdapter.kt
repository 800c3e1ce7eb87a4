/*
 * Reads and writes BannerFeedResponse as JSON with Moshi. fromJson records in a bit mask which of
 * the four keys it saw. If all four appeared, it calls the constructor directly. Otherwise it
 * calls the Kotlin defaults constructor by reflection, so absent fields take their declared
 * defaults; that constructor is looked up once and then cached. toJson writes all four keys in a
 * fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BannerFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BannerFeedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "aspect_ratio",
      "target_url", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "aspectRatio")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "targetUrl")

  @Volatile
  private var constructorRef: Constructor<BannerFeedResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BannerFeedResponse").append(')') }

  override fun fromJson(reader: JsonReader): BannerFeedResponse {
    var image: String? = null
    var aspectRatio: Float? = null
    var targetUrl: String? = null
    var target: String? = null
    reader.beginObject()
    // Starts with every bit set. Clearing bit n marks option n as present, and each bit still set
    // tells the defaults constructor to use that argument's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for image throws, but a missing image key falls back to its declared
        // default.
        0 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          // Example: if only image and target arrive, bits 0 and 3 are cleared and mask0 ends as
          // 0xfffffff6, so aspectRatio and targetUrl get defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null still clears bit 1, so aspectRatio becomes null instead of 0f.
          aspectRatio = floatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          targetUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          target = nullableStringAdapter.fromJson(reader)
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
    // This equals 0xfffffff0 only when all four low bits were cleared, that is, when every key
    // appeared.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return BannerFeedResponse(
        image = image as String,
        aspectRatio = aspectRatio,
        targetUrl = targetUrl,
        target = target
      )
    }
    // Reflectively invoke the synthetic defaults constructor (includes default-constructor marker)
    val localConstructor: Constructor<BannerFeedResponse> =
        this.constructorRef ?: BannerFeedResponse::class.java.getDeclaredConstructor(String::class.java,Float::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The mask picks which arguments are replaced by defaults, and the final null fills the marker
    // parameter.
    return localConstructor.newInstance(
        image,
        aspectRatio,
        targetUrl,
        target,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BannerFeedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("aspect_ratio")
    floatAdapter.toJson(writer, value.aspectRatio)
    writer.name("target_url")
    nullableStringAdapter.toJson(writer, value.targetUrl)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value.target)
    writer.endObject()
  }
}

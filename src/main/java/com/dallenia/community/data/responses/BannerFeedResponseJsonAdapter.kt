/*
 * Reads and writes BannerFeedResponse JSON with Moshi, using the keys image, aspect_ratio,
 * target_url and target. fromJson stores each known value in a local and clears one bit of a
 * presence mask per key. After the object closes, it calls the primary constructor if all four
 * keys appeared, or otherwise a cached defaults constructor that takes the mask. toJson writes the
 * four keys in that same order.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BannerFeedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BannerFeedResponse>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "aspect_ratio",
      "target_url", "target")

  private val imageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val aspectRatioAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "aspectRatio")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "targetUrl")

  /**
   * Set on the first object that lacks a key and reused afterwards; concurrent first calls may
   * each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<BannerFeedResponse>? = null

  override fun fromJson(reader: JsonReader): BannerFeedResponse {
    var image: String? = null
    var aspectRatio: Float? = null
    var targetUrl: String? = null
    var target: String? = null
    // Starts with all bits set; bits 0 to 3 stand for image, aspectRatio, targetUrl and target,
    // and each bit is cleared once its key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          image = imageAdapter.fromJson(reader)
          // Only image rejects an explicit JSON null; the other three keys store the adapter's
          // result with no check.
          if (image == null) {
            throw Util.unexpectedNull("image", "image", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          aspectRatio = aspectRatioAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          targetUrl = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          target = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: an object with only image and target clears bits 0 and 3, leaving 0xfffffff6, so
    // the constructor defaults aspectRatio and targetUrl, whose bits are still set.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters present
      return BannerFeedResponse(
        image = image as String,
        aspectRatio = aspectRatio,
        targetUrl = targetUrl,
        target = target
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: BannerFeedResponse::class.java.getDeclaredConstructor(String::class.java, Float::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(image, aspectRatio, targetUrl, target, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BannerFeedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("aspect_ratio")
    aspectRatioAdapter.toJson(writer, value_.aspectRatio)
    writer.name("target_url")
    stringAdapter.toJson(writer, value_.targetUrl)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.endObject()
  }

  override fun toString(): String {
    // 40 is the exact length of the built text: 21 + 18 + 1 characters.
    return buildString(40) {
      append("GeneratedJsonAdapter(").append("BannerFeedResponse").append(')')
    }
  }
}

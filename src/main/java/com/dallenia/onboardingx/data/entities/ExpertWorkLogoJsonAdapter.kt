/*
 * Moshi adapter for ExpertWorkLogo, sharing one String adapter between image_url and target_url
 * and using a nullable Float adapter for the ratio. fromJson matches keys by their index in the
 * options list and marks each key it saw in a bitmask. With all three present it calls the
 * constructor directly. Otherwise it reflects on the default-argument constructor so absent fields
 * take their declared defaults. toJson writes every key, nulls included, and rejects a null
 * object.
 */
package com.dallenia.onboardingx.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ExpertWorkLogoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpertWorkLogo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "aspect_ratio",
      "target_url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val aspectRatioAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "aspectRatio")

  @Volatile
  private var constructorRef: Constructor<ExpertWorkLogo>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ExpertWorkLogo").append(')')
  }

  override fun fromJson(reader: JsonReader): ExpertWorkLogo {
    var imageUrl: String? = null
    // This null reaches the object only if aspect_ratio was present; if the key is absent its bit
    // stays set and the constructor's 0f default is used instead.
    var aspectRatio: Float? = null
    var targetUrl: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // image_url
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // aspect_ratio
          aspectRatio = aspectRatioAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // target_url
          targetUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys leave 0xfffffff8; a body without aspect_ratio leaves 0xfffffffa, so the
    // reflective path runs and aspectRatio becomes 0f, whereas an explicit "aspect_ratio": null
    // clears the bit and stores null.
    if (mask0 == 0xfffffff8.toInt()) {
      return ExpertWorkLogo(
          imageUrl = imageUrl,
          aspectRatio = aspectRatio,
          targetUrl = targetUrl
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The types must follow the property order and end with the Int mask and the marker, or
        // the lookup throws NoSuchMethodException.
        constructorRef = ExpertWorkLogo::class.java.getDeclaredConstructor(String::class.java,
            Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef.newInstance(imageUrl, aspectRatio, targetUrl, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExpertWorkLogo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("aspect_ratio")
    aspectRatioAdapter.toJson(writer, value_.aspectRatio)
    writer.name("target_url")
    stringAdapter.toJson(writer, value_.targetUrl)
    writer.endObject()
  }
}

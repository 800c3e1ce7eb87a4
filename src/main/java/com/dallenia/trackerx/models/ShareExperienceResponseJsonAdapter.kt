/*
 * Converts ShareExperienceResponse to and from a JSON object with six string keys. fromJson
 * accepts the keys in any order, clears one mask bit per key seen and skips unknown keys. When
 * some keys are absent, it calls a cached reflective constructor that fills the missing ones with
 * their declared defaults. toJson emits all six keys in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareExperienceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShareExperienceResponse>() {
  /**
   * A key's position in this list is the value selectName returns, which the when branches 0 to 5
   * below match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
      "text_color", "bg_color", "target")

  /**
   * One nullable string adapter serves all six fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<ShareExperienceResponse>? = null

  override fun fromJson(reader: JsonReader): ShareExperienceResponse {
    var title: String? = null
    var subTitle: String? = null
    var image: String? = null
    var textColor: String? = null
    var bgColor: String? = null
    var target: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          subTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          textColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          bgColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          target = stringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Here selectName returned -1, meaning the name is not in options; skipping both the
          // name and the value leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is the mask with the six low bits cleared, meaning every key was present, so the
    // public constructor is called directly. For example, JSON with only title and image leaves
    // bits 1, 3, 4 and 5 set, so the reflective path defaults subTitle, textColor, bgColor and
    // target to null.
    if (mask0 == 0xffffffc0.toInt()) {
      return ShareExperienceResponse(title, subTitle, image, textColor, bgColor, target)
    } else {
      val localConstructor: Constructor<ShareExperienceResponse> =
          this.constructorRef ?: ShareExperienceResponse::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing mask tells the constructor which parameters to replace with defaults; the
      // final null fills the marker parameter.
      return localConstructor.newInstance(title, subTitle, image, textColor, bgColor, target, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShareExperienceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("sub_title")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("text_color")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("bg_color")
    stringAdapter.toJson(writer, value_.bgColor)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ShareExperienceResponse").append(')') }
}

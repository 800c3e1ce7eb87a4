/*
 * Converts ShareExperienceResponse to and from JSON for Moshi. fromJson matches keys against
 * options by index and stores each value in a local. It clears one bit of mask0 for each of the
 * six properties it finds. When all six are found, it calls the constructor directly. Otherwise it
 * calls the synthetic defaults constructor, which it finds by reflection once and caches in
 * constructorRef. That constructor fills each missing property with its declared null default.
 * toJson always writes all six keys in a fixed order, including null values.
 */
package com.dallenia.trackerx.data.models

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
   * The index of each name is both its branch in fromJson and the bit it clears in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
      "text_color", "bg_color", "target")

  /**
   * One String adapter serves all six properties, since each one is a nullable String.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<ShareExperienceResponse>? = null

  override fun fromJson(reader: JsonReader): ShareExperienceResponse {
    var result: ShareExperienceResponse? = null
    // Starts with every bit set; bits 0 to 5 stand for title through target.
    var mask0 = -1
    var title: String? = null
    var subTitle: String? = null
    var image: String? = null
    var textColor: String? = null
    var bgColor: String? = null
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // A JSON null still counts as present and clears the bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          textColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          bgColor = stringAdapter.fromJson(reader)
          // Clears bit 4 for bg_color.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          target = stringAdapter.fromJson(reader)
          // Clears bit 5 for target, the last of the six.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their values so parsing can continue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC0 has the low six bits clear, so every key was seen. If only title and image
    // arrive, mask0 is 0xFFFFFFFA. The reflective path then runs, and the missing values get their
    // null defaults.
    if (mask0 == 0xFFFFFFC0.toInt()) {
      result = ShareExperienceResponse(
          title = title,
          subTitle = subTitle,
          image = image,
          textColor = textColor,
          bgColor = bgColor,
          target = target)
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = constructorRef
      if (constructor == null) {
        // Six String parameters, then the int mask, then the marker type that Kotlin adds to
        // default-argument constructors.
        constructor =
            ShareExperienceResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // mask0 tells the constructor which arguments to replace with defaults; the marker argument
      // is passed as null.
      result = constructor.newInstance(title, subTitle, image, textColor, bgColor, target, mask0,
          null)
    }
    return result
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to allow null.
   */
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

  /**
   * 45 is a capacity hint for the builder.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ShareExperienceResponse").append(')') }
}

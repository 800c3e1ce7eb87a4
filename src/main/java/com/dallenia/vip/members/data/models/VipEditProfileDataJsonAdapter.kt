/*
 * Converts VipEditProfileData to and from JSON objects for Moshi. fromJson matches each key
 * against a fixed option list, reads matched values with one shared String adapter, and records in
 * a bit mask which fields arrived. toJson always writes all four keys in the same order. The
 * reflective constructor used when fields are missing is looked up once and cached for later
 * calls.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipEditProfileDataJsonAdapter(moshi: Moshi) : JsonAdapter<VipEditProfileData>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle", "targetUrl",
      "image")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  @JvmField
  var cachedConstructor: Constructor<VipEditProfileData>? = null

  override fun fromJson(reader: JsonReader): VipEditProfileData {
    // Bit mask of fields still missing: all bits start set, and each parsed field clears its own
    // bit (title 1, subTitle 2, targetUrl 4, image 8).
    var mask0 = -1
    reader.beginObject()
    var title: String? = null
    var subTitle: String? = null
    var targetUrl: String? = null
    var image: String? = null
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra JSON members are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle", "subTitle", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          targetUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetUrl", "targetUrl",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -16 means the low four bits are all cleared, so every field was present and the plain
    // constructor can be used. If only image is missing, mask0 ends at -8 and the defaults path
    // runs instead.
    return if (mask0 == -16) {
      VipEditProfileData(title as String, subTitle as String, targetUrl as String, image as String)
    } else {
      // This constructor takes the mask and a marker after the four fields and applies the
      // declared default (an empty string) to each field whose bit is still set.
      val localConstructor = cachedConstructor ?: VipEditProfileData::class.java.getDeclaredConstructor(String::class.java,String::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      localConstructor.newInstance(title,subTitle,targetUrl,image,mask0,null)
    }
  }

  override fun toJson(writer: JsonWriter, value: VipEditProfileData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value.subTitle)
    writer.name("targetUrl")
    stringAdapter.toJson(writer, value.targetUrl)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("VipEditProfileData").append(')')
  }
}

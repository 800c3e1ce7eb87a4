/*
 * Converts between a JSON object and ReDeemVipCredits, whose two fields are non-null strings with
 * empty defaults. fromJson rejects a key whose value is JSON null and records in a bitmask which
 * keys were present. It uses the plain constructor when both keys were present, and otherwise the
 * mask-taking constructor, so missing keys fall back to the class defaults.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReDeemVipCreditsJsonAdapter(moshi: Moshi) : JsonAdapter<ReDeemVipCredits>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "image")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<ReDeemVipCredits>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReDeemVipCredits").append(')') }

  override fun fromJson(reader: JsonReader): ReDeemVipCredits {
    reader.beginObject()
    var title: String? = null
    var image: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key with a null value is an error here, unlike a missing key, which only
          // leaves its default in place.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both locals were given non-null values, so the casts hold.
    return if (mask0 == 0xfffffffc.toInt()) {
      ReDeemVipCredits(
          title = title as String,
          image = image as String
      )
    } else {
      // Example: {"image":"x"} leaves the mask at 0xfffffffe, so title gets its default empty
      // string; the trailing null fills the marker parameter.
      val localConstructor = constructorRef ?:
          ReDeemVipCredits::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor.newInstance(
          title,
          image,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ReDeemVipCredits?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}

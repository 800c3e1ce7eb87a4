/*
 * Reads and writes FeedbackContent as a JSON object with the names type, title and input_hint.
 * fromJson records which names appeared in a bit mask. When any name was absent, it calls the
 * class's defaults constructor through reflection and caches that constructor for later calls.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackContentJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "input_hint")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<FeedbackContent>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FeedbackContent").append(')') }

  override fun fromJson(reader: JsonReader): FeedbackContent {
    var type: String? = null
    var title: String? = null
    var inputHint: String? = null
    // Each field seen clears one bit: type clears bit 0, title bit 1 and input_hint bit 2.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          inputHint = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // With all three names seen the mask is 0xfffffff8 and the constructor is called directly. For
    // example, with only title present the mask is 0xfffffffd, and bits 0 and 2 request defaults
    // for type and inputHint.
    return if (mask == 0xfffffff8.toInt()) {
      FeedbackContent(
          type = type,
          title = title,
          inputHint = inputHint
      )
    } else {
      // The parameter list must match the defaults constructor (the three properties, then the Int
      // mask and the marker), or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<FeedbackContent> = this.constructorRef ?:
          FeedbackContent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      localConstructor.newInstance(
          type,
          title,
          inputHint,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackContent?) {
    // A null object is refused here; callers that need to write one wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("input_hint")
    nullableStringAdapter.toJson(writer, value_.inputHint)
    writer.endObject()
  }
}

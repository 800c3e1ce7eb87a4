/*
 * Turns a JSON object into CanSkip and back, reading the title key and skipping any other. A bit
 * mask records which arguments were found, and it decides between the plain constructor and
 * Kotlin's default-argument constructor.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CanSkipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CanSkip>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var cachedConstructor: Constructor<CanSkip>? = null

  override fun fromJson(reader: JsonReader): CanSkip {
    // All bits start set; bit 0 stands for title and is cleared once that key is read.
    var state: Int = -1
    var result_title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result_title = stringAdapter.fromJson(reader)
          state = state and 1.inv()
        }
      }
    }
    reader.endObject()
    // For {"title":"x"} the mask is -2 and the constructor runs directly; for {} it stays -1 and
    // the default for title is used.
    if (state == -2) {
      // No constructor call required, all arguments are present
      return CanSkip(result_title)
    }
    @Suppress("UNCHECKED_CAST")
    // Reflectively look up the constructor, creating it if necessary
    val localConstructor: Constructor<CanSkip> = this.cachedConstructor ?: kotlin.run {
      // The signature is title, an int mask and a marker. The result is kept in a volatile field
      // so later calls skip reflection, though concurrent first calls may each look it up.
      val tmp = CanSkip::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.cachedConstructor = tmp
      tmp
    }
    return localConstructor.newInstance(result_title, state, null)
  }

  override fun toJson(writer: JsonWriter, requireNotNull: CanSkip?) {
    if (requireNotNull == null) {
      throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, requireNotNull.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("CanSkip").append(')') }
}

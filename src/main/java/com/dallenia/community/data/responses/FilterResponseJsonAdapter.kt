/*
 * Reads and writes FilterResponse JSON with Moshi for the keys title, type and default. fromJson
 * rejects JSON nulls for all three keys and tracks which keys appeared in a bit mask. A complete
 * object goes to the primary constructor. Any other object goes through a cached defaults
 * constructor, which fills in the declared defaults.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "default")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "default")

  @Volatile
  private var constructorRef: Constructor<FilterResponse>? = null

  override fun fromJson(reader: JsonReader): FilterResponse {
    var title: String? = null
    var type: String? = null
    // 0 is only a placeholder for the primitive; when the key is missing, bit 2 stays set and the
    // constructor supplies its own default.
    var default: Int = 0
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
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null cannot fit the Int property, so it fails here and does not become 0.
          default = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default", "default",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are cleared. For {"title":"A"}, only bit 0 is cleared, leaving
    // 0xfffffffa, so type becomes "" and default becomes 0.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters present
      return FilterResponse(
        title = title as String,
        type = type as String,
        default = default
      )
    } else {
      // The parameter list is the three properties, then the int mask, then a marker argument;
      // newInstance passes null for the marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: FilterResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(title, type, default, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("default")
    intAdapter.toJson(writer, value_.default)
    writer.endObject()
  }

  override fun toString(): String {
    // 36 is the exact length of the built text: 21 + 14 + 1 characters.
    return buildString(36) {
      append("GeneratedJsonAdapter(").append("FilterResponse").append(')')
    }
  }
}

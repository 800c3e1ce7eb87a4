/*
 * Reads and writes FbPageListResponse as a JSON object with one fbPages array, and each element
 * goes through the List<FbPageList> adapter from Moshi. fromJson skips unknown keys and uses bit 0
 * of mask0 to record whether fbPages was seen. If it was, the primary constructor gets the list.
 * If not, the synthetic defaults constructor runs with bit 0 set, so the declared empty-list
 * default is used.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FbPageListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FbPageListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fbPages")

  private val fbPagesAdapter: JsonAdapter<List<FbPageList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FbPageList::class.java),
      emptySet(), "fbPages")

  @Volatile
  private var constructorCache: Constructor<FbPageListResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FbPageListResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FbPageListResponse {
    var fbPages: List<FbPageList>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws an exception instead of falling back to the empty-list
          // default. That default applies only when the key is absent.
          fbPages = fbPagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fbPages", "fbPages", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FbPageListResponse(
        fbPages = fbPages!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FbPageListResponse> = this.constructorCache ?:
          FbPageListResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      return localConstructor.newInstance(
        fbPages,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FbPageListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fbPages")
    fbPagesAdapter.toJson(writer, value_.fbPages)
    writer.endObject()
  }
}

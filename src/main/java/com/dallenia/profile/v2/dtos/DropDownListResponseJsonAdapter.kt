/*
 * Converts DropDownListResponse to and from a JSON object whose names are "key", "label" and
 * "value". The "value" entry holds a list of OptionKeyValue and is handled by the list adapter.
 * Reading collects the three fields into locals, then builds the object with the plain constructor
 * when "value" appeared. When "value" is absent, a reflectively found constructor applies the
 * declared defaults, and constructorRef caches it after the first lookup.
 */
package com.dallenia.profile.v2.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DropDownListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DropDownListResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("key",
      "label",
      "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "key")

  /**
   * The list type is built at runtime as List<OptionKeyValue>, so Moshi resolves the element
   * adapter for OptionKeyValue.
   */
  private val valueListAdapter: JsonAdapter<List<OptionKeyValue>?> =
      moshi.adapter<List<OptionKeyValue>?>(Types.newParameterizedType(MutableList::class.java,
      OptionKeyValue::class.java), emptySet(), "valueList")

  @Volatile
  private var constructorRef: Constructor<DropDownListResponse>? = null

  override fun toJson(writer: JsonWriter, value_: DropDownListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("value")
    valueListAdapter.toJson(writer, value_.valueList)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DropDownListResponse {
    var key: String? = null
    var label: String? = null
    var valueList: List<OptionKeyValue>? = null
    // Every bit starts set, and only the "value" branch clears one: bit 2, for the third
    // constructor parameter. Key and label are passed as read and clear no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> label = stringAdapter.fromJson(reader)
        2 -> {
          valueList = valueListAdapter.fromJson(reader)
          // Example: -1 and 0xfffffffb clears bit 2 (value 4), leaving 0xfffffffb. A repeated
          // "value" name overwrites valueList and leaves the mask unchanged.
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
    return if (mask0 == 0xfffffffb.toInt()) {
      DropDownListResponse(
          key = key,
          label = label,
          valueList = valueList
      )
    } else {
      // With bit 2 still set, the mask tells this constructor to use the declared default for
      // valueList instead of the null passed in. The trailing null fills the marker parameter.
      val constructorRef = this.constructorRef ?:
          DropDownListResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      constructorRef.newInstance(
              key,
              label,
              valueList,
              mask0,
              null
      )
    }
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("DropDownListResponse").append(')')
  }
}

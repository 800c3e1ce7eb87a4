/*
 * Reads and writes SectionPointHistory as JSON through Moshi, giving the name to a String adapter
 * and the entries to a List<SectionData> adapter. fromJson records in a bitmask which of the two
 * keys appeared. That mask decides whether the plain constructor or the cached defaults
 * constructor builds the result.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SectionPointHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<SectionPointHistory>() {
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("SectionPointHistory")
      append(')')
  }

  /**
   * Indices 0 and 1 returned by selectName refer to these keys in this order, so the when branches
   * must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section", "data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "section")

  /**
   * Built from a parameterized List type so that each element is decoded as SectionData.
   */
  private val listAdapter: JsonAdapter<List<SectionData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionData::class.java),
      emptySet(), "data")

  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<SectionPointHistory>? = null

  public override fun fromJson(reader: JsonReader): SectionPointHistory {
    var section: String? = null
    var data: List<SectionData>? = null
    // Bit 0 marks section and bit 1 marks data as still missing; each is cleared when its key is
    // read.
    var i: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          section = this.stringAdapter.fromJson(reader)
          i = i and 0xfffffffe.toInt()
        }
        1 -> {
          data = this.listAdapter.fromJson(reader)
          i = i and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // If only "section" arrived, i is 0xfffffffe, and the still-set bit 1 makes the defaults
    // constructor leave data at its null default.
    if (i == 0xfffffffc.toInt()) {
      // Every property was present, invoke the constructor directly.
      return SectionPointHistory(
          section = section,
          data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val constructorRef = this.constructorRef ?:
      SectionPointHistory::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorRef.newInstance(
          section,
          data,
          i,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SectionPointHistory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section")
    this.stringAdapter.toJson(writer, value_.section)
    writer.name("data")
    this.listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}

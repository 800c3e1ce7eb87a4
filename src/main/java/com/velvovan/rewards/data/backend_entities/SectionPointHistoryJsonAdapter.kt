/*
 * Converts SectionPointHistory to and from a JSON object with the keys "section" and "data",
 * passing each value to a Moshi adapter created once in the constructor. fromJson reads names in
 * any order and clears one bit in a mask for each key it finds. It then builds the object with the
 * primary constructor when both keys were seen, and otherwise with the Kotlin defaults
 * constructor, which it finds by reflection and caches in constructorRef. toJson always writes
 * both keys, in a fixed order.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SectionPointHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionPointHistory>() {
  /**
   * selectName returns the index in this list: 0 for "section", 1 for "data", and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section",
      "data")

  private val sectionAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "section")

  /**
   * The parameterized List<SectionData> type makes Moshi decode each element with SectionData's
   * own adapter.
   */
  private val dataAdapter: JsonAdapter<List<SectionData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionData::class.java), emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<SectionPointHistory>? = null

  override fun fromJson(reader: JsonReader): SectionPointHistory {
    reader.beginObject()
    var _section: String? = null
    var _data: List<SectionData>? = null
    // All bits start set, and each key found clears its own bit (bit 0 for section, bit 1 for
    // data); with only "section" present the mask ends as 0xfffffffe.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _section = sectionAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _data = dataAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared. A repeated key clears the same bit again, and
    // the value read last is kept.
    if (_mask0 == 0xfffffffc.toInt()) {
      // Every field was present, so the primary constructor can be used directly.
      return SectionPointHistory(_section, _data)
    }
    // Missing fields fall back to the defaults constructor, looked up once and cached.
    val localConstructor: Constructor<SectionPointHistory> = this.constructorRef ?:
        SectionPointHistory::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also{
            this.constructorRef = it }
    // Set bits in the mask tell the synthetic constructor which parameters to replace with their
    // defaults; the trailing null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(_section, _data, _mask0, null)
  }

  /**
   * The value must be non-null; a null is rejected here instead of being written.
   */
  override fun toJson(writer: JsonWriter, value_: SectionPointHistory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section")
    sectionAdapter.toJson(writer, value_.section)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SectionPointHistory").append(')')
  }
}

/*
 * Converts ChecklistData to and from a JSON object with Moshi. fromJson records which of the three
 * keys appeared by clearing bits in mask0. When all three appeared it calls the constructor
 * directly; otherwise it calls the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef, and passes mask0 so that absent parameters take their declared null defaults.
 * toJson writes all three keys in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChecklistDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "marked_count",
      "label")

  /**
   * One Int adapter serves both counts; the boxed Integer type lets the value be null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "totalCount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  @Volatile
  private var constructorRef: Constructor<ChecklistData>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ChecklistData").append(')') }

  override fun fromJson(reader: JsonReader): ChecklistData {
    var totalCount: Int? = null
    var markedCount: Int? = null
    var label: String? = null
    // Every bit starts set. Bit 0 is totalCount, bit 1 is markedCount and bit 2 is label, and each
    // key read clears its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalCount = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          markedCount = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Keys not in options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared. With only label present the mask is
    // 0xfffffffb, so the reflective path runs with bits 0 and 1 still set, and those two counts
    // default.
    if (mask0 == 0xfffffff8.toInt()) {
      return ChecklistData(
        totalCount = totalCount,
        markedCount = markedCount,
        label = label
      )
    }
    // The constructor is looked up once and then reused. The trailing null fills the
    // defaults-marker parameter, and mask0 tells the constructor which arguments to replace with
    // defaults.
    val localConstructor = constructorRef ?:
        ChecklistData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
      totalCount,
      markedCount,
      label,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChecklistData?) {
    if (value_ == null) {
      // A null value throws instead of writing a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("marked_count")
    intAdapter.toJson(writer, value_.markedCount)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}

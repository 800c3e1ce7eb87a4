/*
 * Converts FormTypeValue objects to and from JSON objects with the names "key" and "value", using
 * one nullable-string Moshi adapter for both fields. fromJson reads the names in any order and
 * records in a bit mask which ones appeared. It then builds the result with the plain constructor,
 * or, when a name was missing, with a default-argument constructor that is looked up by reflection
 * once and cached in constructorRef. toJson writes both names in a fixed order.
 */
package com.dallenia.dynamicform.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FormTypeValueJsonAdapter(moshi: Moshi) : JsonAdapter<FormTypeValue>() {
  /**
   * selectName returns the index into this list (0 for "key", 1 for "value") or -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
     emptySet(), "key")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FormTypeValue").append(')') }

  override fun fromJson(reader: JsonReader): FormTypeValue {
    var key: String? = null
    var value: String? = null
    // Starts with all bits set; bit 0 is cleared when "key" is read and bit 1 when "value" is
    // read, so a bit still set means that parameter takes its default. An explicit JSON null still
    // clears its bit, and a repeated name keeps the last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            key = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            value = nullableStringAdapter.fromJson(reader)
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
    // With both bits cleared the mask is 0xfffffffc. If only "key" appeared it stays 0xfffffffe,
    // bit 1 is still set, and the constructor below (two strings, the int mask and a marker passed
    // as null) uses the default for value.
    return if (mask0 == 0xfffffffc.toInt()) {
      FormTypeValue(
        key = key,
        value = value
      )
    } else {
      val localConstructor: Constructor<FormTypeValue> = this.constructorRef ?:
          FormTypeValue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        key,
        value,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FormTypeValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * Volatile, so a constructor stored by one thread is seen by others; two threads may both look
   * it up, and each stores an equal reference.
   */
  @Volatile
  private var constructorRef: Constructor<FormTypeValue>? = null
}

/*
 * Reads and writes PrefilledDetails as a JSON object with "email" and "phone" keys. fromJson
 * records each key seen in a bit mask and rejects a JSON null for either one. When both keys
 * arrive, the primary constructor is used. When one is missing, a reflective default-arguments
 * constructor, cached in constructorRef, lets PrefilledDetails fill the absent value with its
 * empty-string default. toJson always writes both keys.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Generated Moshi JsonAdapter for [PrefilledDetails] data class
 * */
class PrefilledDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrefilledDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  @Volatile
  private var constructorRef: Constructor<PrefilledDetails>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PrefilledDetails").append(')') }

  override fun fromJson(reader: JsonReader): PrefilledDetails {
    var email: String? = null
    var phone: String? = null
    // Bit 0 tracks email and bit 1 tracks phone; both start set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null email throws instead of falling back to the default.
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. Example: JSON with only "email" leaves 0xfffffffe,
    // so the else branch runs and phone takes its default.
    if (mask == 0xfffffffc.toInt()) {
      return PrefilledDetails(
          email!!,
          phone!!)
    } else {
      // The signature matches Kotlin's default-arguments constructor: two Strings, the Int mask
      // and DefaultConstructorMarker.
      val localConstructor = constructorRef ?:
          PrefilledDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java)
          .also { constructorRef = it }
      return localConstructor.newInstance(
          email,
          phone,
          mask,
          null)
    }
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: PrefilledDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }
}

/*
 * Reads and writes a ReferenceDetails object as a JSON object with the keys "label" and
 * "target_url", both handled by one string adapter from Moshi. fromJson records in a bitmask which
 * keys appeared. If both appeared, it calls the constructor directly; if either is missing, it
 * uses the default-argument constructor, looked up once by reflection and cached in
 * constructorRef.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReferenceDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ReferenceDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "target_url")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "label")

  @Volatile
  private var constructorRef: Constructor<ReferenceDetails>? = null

  public override fun fromJson(reader: JsonReader): ReferenceDetails {
    var label: String? = null
    var targetUrl: String? = null
    // The mask starts with every bit set. Reading a key clears its own bit, bit 0 for label and
    // bit 1 for target_url, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          targetUrl = stringAdapter.fromJson(reader)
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
    // When both bits are cleared the mask is 0xfffffffc, as with {"label":"a","target_url":null}.
    // With only label present the mask is 0xfffffffe, and the reflective path runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      ReferenceDetails(
          label = label,
          targetUrl = targetUrl
      )
    } else {
      // Kotlin's default-argument constructor takes the mask and a marker, and it gives each
      // parameter whose bit is still set its declared default. Two racing threads may each look it
      // up before one caches it.
      val localConstructor: Constructor<ReferenceDetails>? = constructorRef
          ?: ReferenceDetails::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      localConstructor!!.newInstance(
          label,
          targetUrl,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ReferenceDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("target_url")
    stringAdapter.toJson(writer, value.targetUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ReferenceDetails").append(')')
  }
}

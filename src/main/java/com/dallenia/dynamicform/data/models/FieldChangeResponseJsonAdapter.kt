/*
 * Reads and writes FieldChangeResponse as a JSON object with one fields array, and each element
 * goes through the List<FormFields> adapter from Moshi. Unknown keys are skipped. Reading the
 * fields key clears bit 0 of mask0, and then the primary constructor is called. Otherwise the
 * synthetic defaults constructor runs with bit 0 set and applies the null default.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FieldChangeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FieldChangeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fields")

  private val fieldsAdapter: JsonAdapter<List<FormFields>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormFields::class.java),
      emptySet(), "fields")

  @Volatile
  private var constructorCache: Constructor<FieldChangeResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FieldChangeResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FieldChangeResponse {
    var fields: List<FormFields>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike the fbPages adapter, this one keeps a JSON null: fields becomes null and the
          // direct constructor runs, which gives the same result as an absent key.
          fields = fieldsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FieldChangeResponse(
        fields = fields
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FieldChangeResponse> = this.constructorCache ?:
          FieldChangeResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      // On this path mask0 is still -1, so every bit is set, and the constructor uses the default
      // for fields.
      return localConstructor.newInstance(
        fields,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FieldChangeResponse?) {
    // Only a null FieldChangeResponse throws here; a null fields property is passed on to
    // fieldsAdapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fields")
    fieldsAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }
}

/*
 * Moshi adapter for DataSharing. It reads the is_enabled key into an Int and ignores other keys,
 * and it writes that key back as the object's only entry. A JSON null throws unexpectedNull and a
 * missing key throws missingProperty, because the property has no default and is not nullable.
 */
package com.fenrero.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DataSharingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DataSharing>() {
   private val options: JsonReader.Options = JsonReader.Options.of("is_enabled")

   private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.java, emptySet(), "isEnabled")

   override fun fromJson(reader: JsonReader): DataSharing {
      var isEnabled: Int? = null
      reader.beginObject()
      while(reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            // A non-numeric value such as true fails inside intAdapter, so a JSON boolean is not
            // turned into 1 or 0.
            0 -> isEnabled = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                  "is_enabled", reader)
         }
      }
      reader.endObject()
      return DataSharing(
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "is_enabled", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value: DataSharing?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("is_enabled")
         intAdapter.toJson(writer, value.isEnabled)
         writer.endObject()
      }
   }

   override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DataSharing").append(')')
   }
}

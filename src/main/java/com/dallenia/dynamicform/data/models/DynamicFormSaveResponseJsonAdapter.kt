/*
 * Reads a JSON object into DynamicFormSaveResponse, taking only the popup key and skipping the
 * others, and writes it back with that one key. popupData has no default, so the constructor is
 * always called directly and a missing key gives null.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DynamicFormSaveResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DynamicFormSaveResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("popup")

  /**
   * PopUpData conversion is left to whatever adapter the Moshi instance supplies.
   */
  private val popupAdapter: JsonAdapter<PopUpData> = moshi.adapter(PopUpData::class.java, emptySet(),
      "popupData")

  override fun fromJson(reader: JsonReader): DynamicFormSaveResponse {
    var result_popupData: PopUpData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> result_popupData = popupAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DynamicFormSaveResponse(
        popupData = result_popupData
    )
  }

  /**
   * A null response throws, while a null popupData is passed to popupAdapter as is.
   */
  override fun toJson(writer: JsonWriter, requireNotNull: DynamicFormSaveResponse?) {
    if (requireNotNull == null) {
      throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("popup")
    popupAdapter.toJson(writer, requireNotNull.popupData)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DynamicFormSaveResponse").append(')') }
}

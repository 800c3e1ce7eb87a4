/*
 * Converts between a JSON object and PopUpModel with Moshi, reading and writing five string keys
 * through one shared string adapter. fromJson matches each key against the options table by
 * position and fills a local for each field. It skips keys it does not know, and builds the model
 * once the object closes. Keys may come in any order, and a missing key leaves its field null.
 * toJson writes all five keys in a fixed order and refuses a null model.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PopUpModelJsonAdapter(moshi: Moshi) : JsonAdapter<PopUpModel>() {
  /**
   * The index order here is what fromJson's when branches match on, so 0 is title and 4 is
   * cancelCta; reordering this list without the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle", "image",
      "actionCta", "cancelCta")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PopUpModel").append(')') }

  override fun fromJson(reader: JsonReader): PopUpModel {
    reader.beginObject()
    var title: String? = null
    var subTitle: String? = null
    var image: String? = null
    var actionCta: String? = null
    var cancelCta: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> subTitle = stringAdapter.fromJson(reader)
        2 -> image = stringAdapter.fromJson(reader)
        3 -> actionCta = stringAdapter.fromJson(reader)
        4 -> cancelCta = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PopUpModel(
        title = title,
        subTitle = subTitle,
        image = image,
        actionCta = actionCta,
        cancelCta = cancelCta
    )
  }

  override fun toJson(writer: JsonWriter, value: PopUpModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value.subTitle)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("actionCta")
    stringAdapter.toJson(writer, value.actionCta)
    writer.name("cancelCta")
    stringAdapter.toJson(writer, value.cancelCta)
    writer.endObject()
  }
}

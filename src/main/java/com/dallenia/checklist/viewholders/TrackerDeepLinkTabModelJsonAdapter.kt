/*
 * Converts TrackerDeepLinkTabModel to and from a JSON object with Moshi. fromJson matches each
 * name against the options table and keeps the value in a local. It builds the model only after
 * the object is closed, so a required field that never appears fails at the end. toJson writes the
 * four names in a fixed order, using the string adapter for the three string fields and the
 * nullable integer adapter for sequence.
 */
package com.dallenia.checklist.viewholders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TrackerDeepLinkTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrackerDeepLinkTabModel>() {
  /**
   * The index order here must match the branches in fromJson: 0 is tabName and 3 is trackerType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tabName", "duration",
      "sequence", "trackerType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tabName")

  /**
   * The boxed Int type lets a JSON null for sequence read back as null, so that branch has no null
   * check.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sequence")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TrackerDeepLinkTabModel").append(')') }

  override fun fromJson(reader: JsonReader): TrackerDeepLinkTabModel {
    var tabName: String? = null
    var duration: String? = null
    var sequence: Int? = null
    var trackerType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for names not in options. A repeated name overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> tabName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabName",
            "tabName", reader)
        1 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        2 -> sequence = integerAdapter.fromJson(reader)
        3 -> trackerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackerType",
            "trackerType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null for tabName, duration or trackerType already failed in the loop, while a
    // key that never appeared fails here; sequence may stay null.
    return TrackerDeepLinkTabModel(
        tabName = tabName ?: throw Util.missingProperty("tabName", "tabName", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        sequence = sequence,
        trackerType = trackerType ?: throw Util.missingProperty("trackerType", "trackerType",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TrackerDeepLinkTabModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tabName")
    stringAdapter.toJson(writer, value.tabName)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("sequence")
    integerAdapter.toJson(writer, value.sequence)
    writer.name("trackerType")
    stringAdapter.toJson(writer, value.trackerType)
    writer.endObject()
  }
}

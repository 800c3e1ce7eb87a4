/*
 * Converts TrackerOnDemandResponse to and from JSON with Moshi, handing the single "trackers"
 * field to a Trackers adapter taken from the Moshi instance. fromJson walks the object's names,
 * keeps the last "trackers" value seen and skips every other name, so trackers stays null when the
 * key is absent. toJson always writes the "trackers" key and passes even a null value on to the
 * delegate.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackerOnDemandResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackerOnDemandResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("trackers")

  private val trackersAdapter: JsonAdapter<Trackers?> = moshi.adapter(Trackers::class.java,
      emptySet(), "trackers")

  override fun fromJson(reader: JsonReader): TrackerOnDemandResponse {
    var trackers: Trackers? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, here 0 for "trackers", or -1 for any other
      // name.
      when (reader.selectName(options)) {
        0 -> trackers = trackersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackerOnDemandResponse(
        trackers = trackers)
  }

  override fun toJson(writer: JsonWriter, value_: TrackerOnDemandResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trackers")
    // A null trackers value goes to the delegate, and its null handling decides what is written.
    trackersAdapter.toJson(writer, value_.trackers)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact length of the result: 21 characters of prefix, 23 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TrackerOnDemandResponse").append(')') }
}

/*
 * Converts a Trackers object to and from JSON with Moshi, mapping the single "data" key to
 * listTrackerAsset. The list adapter comes from the supplied Moshi instance. fromJson reads the
 * object, passes the "data" value to that adapter, skips any other key, and builds Trackers.
 * toJson always writes the "data" key and passes the list to the adapter even when it is null.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TrackersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Trackers>() {
  /**
   * selectName returns 0 for "data" and -1 for any other key, which is what the when below
   * branches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listTrackerAssetAdapter: JsonAdapter<List<TrackerOnDemandData>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TrackerOnDemandData::class.java), emptySet(), "listTrackerAsset")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Trackers").append(')') }

  public override fun fromJson(reader: JsonReader): Trackers {
    // Stays null when the object has no "data" key, so Trackers gets a null list; if "data"
    // repeats, the last value wins.
    var listTrackerAsset: List<TrackerOnDemandData>? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> listTrackerAsset = listTrackerAssetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Trackers(
        listTrackerAsset = listTrackerAsset
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Trackers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listTrackerAssetAdapter.toJson(writer, value_.listTrackerAsset)
    writer.endObject()
  }
}

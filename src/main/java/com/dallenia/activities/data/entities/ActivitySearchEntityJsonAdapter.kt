/*
 * Converts ActivitySearchEntity to and from JSON for Moshi. It handles only the "activities" key
 * and delegates the list to Moshi's adapter for List<ActivityEntity>, which in turn uses
 * ActivityEntity's adapter for each item.
 */
package com.dallenia.activities.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ActivitySearchEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActivitySearchEntity>() {
  /**
   * The single option has index 0, which matches the one when branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activities")

  private val activityEntityListAdapter: JsonAdapter<List<ActivityEntity?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActivityEntity::class.java), emptySet(),
      "activityEntities")

  public override fun fromJson(reader: JsonReader): ActivitySearchEntity {
    reader.beginObject()
    // If "activities" is absent, the result holds a null list rather than an empty one.
    var activityEntities: List<ActivityEntity?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Any other key is skipped, both name and value, so extra fields in the response are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> activityEntities = activityEntityListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ActivitySearchEntity(
        activityEntities = activityEntities
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ActivitySearchEntity?) {
    if (value_ == null) {
      // A null top-level value is refused here; callers wrap the adapter with nullSafe to allow
      // it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activities")
    activityEntityListAdapter.toJson(writer, value_.activityEntities)
    writer.endObject()
  }

  /**
   * The capacity 42 is 21 for "GeneratedJsonAdapter(", 20 for "ActivitySearchEntity", and 1 for
   * ")".
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActivitySearchEntity").append(')')
  }
}

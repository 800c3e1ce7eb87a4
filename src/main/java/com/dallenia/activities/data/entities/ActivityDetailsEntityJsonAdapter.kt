/*
 * Reads and writes ActivityDetailsEntity as a JSON object with one "activity" key. It passes the
 * nested value to an ActivityEntity adapter that it obtains from Moshi at construction.
 */
package com.dallenia.activities.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivityDetailsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityDetailsEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activity")

  private val activityEntityAdapter: JsonAdapter<ActivityEntity?> =
      moshi.adapter(ActivityEntity::class.java, emptySet(), "activityEntity")

  override fun fromJson(reader: JsonReader): ActivityDetailsEntity {
    var activityEntity: ActivityEntity? = null
    reader.beginObject()
    // Keys other than activity are skipped. If activity appears twice, the later value wins, and
    // if it is absent the result holds null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activityEntity = activityEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityDetailsEntity(
        activityEntity = activityEntity
    )
  }

  override fun toJson(writer: JsonWriter, value: ActivityDetailsEntity?) {
    // Only the outer value is rejected when null. A null activity field is still passed to the
    // nested adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activity")
    activityEntityAdapter.toJson(writer, value.activityEntity)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ActivityDetailsEntity").append(')')
  }
}

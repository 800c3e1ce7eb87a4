/*
 * Converts TrackerOnDemandData to and from JSON with Moshi, using nested adapters for the nullable
 * icon list and the nullable strings. None of the model's constructor parameters has a default, so
 * fromJson needs no mask or reflection: absent keys stay null and the constructor is called
 * directly.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TrackerOnDemandDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackerOnDemandData>() {
  /**
   * selectName returns a name's index in this list, so the order must match the when branches in
   * fromJson, with icons as 0 through title as 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icons", "image", "sub_title",
      "title")

  /**
   * Requested with a parameterized List<String> type, so Moshi can resolve an adapter for the
   * generic list element.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "icons")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  override fun fromJson(reader: JsonReader): TrackerOnDemandData {
    reader.beginObject()
    var icons: List<String>? = null
    var image: String? = null
    var subTitle: String? = null
    var title: String? = null
    // A repeated key overwrites the earlier value, so its last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icons = nullableListOfStringAdapter.fromJson(reader)

        1 -> image = nullableStringAdapter.fromJson(reader)

        2 -> subTitle = nullableStringAdapter.fromJson(reader)

        3 -> title = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackerOnDemandData(
        icons,
        image,
        subTitle,
        title
    )
  }

 /**
  * Throws on a null model. Otherwise it writes all four keys in a fixed order and hands values
  * that may be null to the nested adapters.
  */
 override fun toJson(writer: JsonWriter, value_: TrackerOnDemandData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icons")
    nullableListOfStringAdapter.toJson(writer, value_.icons)

    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)

    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)

    writer.name("title")
      nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
      }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("TrackerOnDemandData")
    append(')') }
}

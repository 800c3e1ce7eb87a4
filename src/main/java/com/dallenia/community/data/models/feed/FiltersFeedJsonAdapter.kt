/*
 * Reads and writes FiltersFeed as a JSON object with "title" and "filters". It requires a non-null
 * title and leaves the type property out in both directions.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.responses.FilterResponse

class FiltersFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FiltersFeed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "filters")

  /**
   * A non-nullable String adapter. When it returns null, fromJson turns that into an error rather
   * than storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableListOfFilterResponseAdapter: JsonAdapter<List<FilterResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterResponse::class.java),
      emptySet(), "filters")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FiltersFeed").append(')') }

  override fun fromJson(reader: JsonReader): FiltersFeed {
    var title: String? = null
    var filters: List<FilterResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Input such as {"title":null} fails here at once with unexpectedNull, naming the property
        // and the JSON path.
        0 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> filters = nullableListOfFilterResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A title that never appeared fails only after the whole object is consumed, through
    // missingProperty. For example, {"filters":[]} reaches this point with title null.
    return FiltersFeed(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        filters = filters
    )
  }

  override fun toJson(writer: JsonWriter, value_: FiltersFeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // The title is non-null on FiltersFeed, so it is always written as a string, while filters may
    // be null.
    stringAdapter.toJson(writer, value_.title)
    writer.name("filters")
    nullableListOfFilterResponseAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }
}

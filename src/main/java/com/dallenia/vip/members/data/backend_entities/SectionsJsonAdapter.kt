/*
 * Converts Sections to and from a JSON object with Moshi, handing each of the three fields to its
 * own adapter obtained from the Moshi instance. fromJson matches each key by its index in options,
 * so the option order must match the when branches 0, 1 and 2. Unknown keys are skipped. toJson
 * always writes all three keys and passes null values on to the delegate adapters.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SectionsJsonAdapter(moshi: Moshi): JsonAdapter<Sections>() {
  /**
   * selectName returns the position in this list, or -1 for an unlisted name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("benefits", "criteria",
      "greeting")

  private val benefitsAdapter: JsonAdapter<Benefits?> = moshi.adapter<Benefits?>(Benefits::class.java,
      emptySet(), "benefits")

  private val criteriaAdapter: JsonAdapter<Criteria?> = moshi.adapter<Criteria?>(Criteria::class.java,
      emptySet(), "criteria")

  private val greetingAdapter: JsonAdapter<Greeting?> = moshi.adapter<Greeting?>(Greeting::class.java,
      emptySet(), "greeting")

  override fun fromJson(reader: JsonReader): Sections {
    // Keys missing from the input leave these fields null in the result.
    var benefits: Benefits? = null
    var criteria: Criteria? = null
    var greeting: Greeting? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> benefits = benefitsAdapter.fromJson(reader)
        1 -> criteria = criteriaAdapter.fromJson(reader)
        2 -> greeting = greetingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Sections(
        benefits = benefits,
        criteria = criteria,
        greeting = greeting
    )
  }

  override fun toJson(writer: JsonWriter, value_: Sections?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null field is not omitted; its delegate adapter decides how the null is written.
    writer.beginObject()
    writer.name("benefits")
    benefitsAdapter.toJson(writer, value_.benefits)
    writer.name("criteria")
    criteriaAdapter.toJson(writer, value_.criteria)
    writer.name("greeting")
    greetingAdapter.toJson(writer, value_.greeting)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Sections").append(')')
      }
}

/*
 * Converts DailyPoints to and from JSON with Moshi. The constructor fetches one adapter per field
 * type, including parameterized adapters for the two lists. fromJson reads keys in any order into
 * nullable locals, skips unknown ones, rejects explicit nulls at once and rejects absent keys
 * after the object closes, so a DailyPoints is returned only when all five values are present.
 * toJson writes the same five keys in the order of options, and the nested lists are serialized
 * through their list adapters.
 */
package com.velvovan.rewards.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyPointsJsonAdapter(moshi: Moshi) : JsonAdapter<DailyPoints>() {
  /**
   * The index of each name (today 0, just_earned 1, checkin_message 2, checkin_points 3, rules 4)
   * drives the when branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("today", "just_earned", "checkin_message", "checkin_points", "rules")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "today")

  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "just_earned")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "checkin_message")

  /**
   * Types.newParameterizedType builds the List<CheckingPoints> type so Moshi resolves a list
   * adapter that delegates each element to the adapter it finds for CheckingPoints.
   */
  val checkinPointsAdapter: JsonAdapter<List<CheckingPoints>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckingPoints::class.java), emptySet(), "checkin_points")

  val rulesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "rules")

  override fun fromJson(reader: JsonReader): DailyPoints {
    var today: Int? = null
    var justEarned: Boolean? = null
    var checkinMessage: String? = null
    var checkinPoints: List<CheckingPoints>? = null
    var rules: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the five keys throws here; a repeated key simply overwrites the
        // earlier value.
        0 -> today = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("today", "today", reader)
        1 -> justEarned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("just_earned",
            "just_earned", reader)
        2 -> checkinMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkin_message",
            "checkin_message", reader)
        // A nested entry that lacks one of its own fields fails inside the CheckingPoints adapter
        // before this assignment.
        3 -> checkinPoints = checkinPointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkin_points",
            "checkin_points", reader)
        4 -> rules = rulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules", "rules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so when several keys are absent only the first, such as
    // today, is reported.
    if (today == null) {
      throw Util.missingProperty("today", "today", reader)
    }
    if (justEarned == null) {
      throw Util.missingProperty("just_earned", "just_earned", reader)
    }
    if (checkinMessage == null) {
      throw Util.missingProperty("checkin_message", "checkin_message", reader)
    }
    if (checkinPoints == null) {
      throw Util.missingProperty("checkin_points", "checkin_points", reader)
    }
    if (rules == null) {
      throw Util.missingProperty("rules", "rules", reader)
    }
    return DailyPoints(
        today = today,
        just_earned = justEarned,
        checkin_message = checkinMessage,
        checkin_points = checkinPoints,
        rules = rules
    )
  }

  /**
   * Null input is refused; the output object always has all five keys, because every property is
   * non-null.
   */
  override fun toJson(writer: JsonWriter, value_: DailyPoints?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("today")
    intAdapter.toJson(writer, value_.today)
    writer.name("just_earned")
    booleanAdapter.toJson(writer, value_.just_earned)
    writer.name("checkin_message")
    stringAdapter.toJson(writer, value_.checkin_message)
    writer.name("checkin_points")
    checkinPointsAdapter.toJson(writer, value_.checkin_points)
    writer.name("rules")
    rulesAdapter.toJson(writer, value_.rules)
    writer.endObject()
  }

  /**
   * 33 is the initial capacity: 21 characters for "GeneratedJsonAdapter(", 11 for "DailyPoints"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DailyPoints").append(')')
    }
}

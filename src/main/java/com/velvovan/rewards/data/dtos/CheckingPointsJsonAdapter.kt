/*
 * Converts CheckingPoints to and from a JSON object with the keys points, label and day, handing
 * each value to a String or Int adapter fetched from the Moshi instance at construction. fromJson
 * collects values into nullable locals and skips unknown keys. It rejects an explicit null as soon
 * as it is read, but rejects an absent key only after the whole object has been consumed. toJson
 * writes the three keys in a fixed order and refuses a null value.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckingPointsJsonAdapter(moshi: Moshi) : JsonAdapter<CheckingPoints>() {

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("points", "label", "day")
    @JvmField
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "points")
    @JvmField
    val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "day")

    override fun toString(): String {
        // The capacity 36 exactly fits "GeneratedJsonAdapter(" (21) plus "CheckingPoints" (14)
        // plus ")" (1).
        return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(")
            append("CheckingPoints")
            append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): CheckingPoints {
        reader.beginObject()
        var points: String? = null
        var label: String? = null
        var day: Int? = null
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. A key not in options
            // gives -1, so {"points":"5","extra":1} skips both the name and the value of extra.
            when (reader.selectName(options)) {
                0 -> {
                    points = stringAdapter.fromJson(reader)
                    // Rejects a present key whose value is JSON null, such as {"points":null},
                    // before the rest of the object is read.
                    if (points == null) throw Util.unexpectedNull(
                        "points",
                        "points",
                        reader
                    )
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) throw Util.unexpectedNull(
                        "label",
                        "label",
                        reader
                    )
                }
                2 -> {
                    day = integerAdapter.fromJson(reader)
                    if (day == null) throw Util.unexpectedNull(
                        "day",
                        "day",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Explicit nulls have already thrown, so a null here means the key never appeared. For
        // example, {"points":"5","label":"x"} fails here with missingProperty for day.
        return CheckingPoints(
            points = points ?: throw Util.missingProperty(
                "points",
                "points",
                reader
            ),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            day = day ?: throw Util.missingProperty("day", "day", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckingPoints?) {
        // Null values must be handled by wrapping this adapter with nullSafe(), as the message
        // says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("points")
        stringAdapter.toJson(writer, value.points)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("day")
        integerAdapter.toJson(writer, value.day)
        writer.endObject()
    }
}

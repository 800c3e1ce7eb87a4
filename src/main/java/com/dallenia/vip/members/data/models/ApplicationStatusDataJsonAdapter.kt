/*
 * Converts ApplicationStatusData to and from JSON objects for Moshi. fromJson walks the object
 * once, matches each key against options by index and hands every value to one shared
 * nullable-string adapter. toJson always writes all five keys in a fixed order. Both directions
 * use the same key spellings, so a renamed key must change in options, in toJson and in the data
 * class together.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class ApplicationStatusDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplicationStatusData>() {

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches in fromJson: 0 is status and 4 is status_hex_second_color.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "label",
        "color",
        "status_hex_first_color",
        "status_hex_second_color"
    )

    /**
     * One adapter serves all five fields because each is a nullable String; the name passed is
     * used by Moshi in error messages.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )

    override fun fromJson(reader: JsonReader): ApplicationStatusData {
        reader.beginObject()
        // Keys absent from the JSON leave their local at null, and that null is what the
        // constructor receives.
        var status: String? = null
        var label: String? = null
        var color: String? = null
        var statusHexFirstColor: String? = null
        var statusHexSecondColor: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value drops an unrecognised key without
                    // breaking the read of the remaining pairs.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> status = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> color = stringAdapter.fromJson(reader)
                3 -> statusHexFirstColor = stringAdapter.fromJson(reader)
                4 -> statusHexSecondColor = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ApplicationStatusData(
            status,
            label,
            color,
            statusHexFirstColor,
            statusHexSecondColor
        )
    }

    override fun toJson(writer: JsonWriter, value: ApplicationStatusData?) {
        // A null value throws NullPointerException with this message, so callers needing null
        // support must wrap the adapter with nullSafe.
        var checkedValue = Objects.requireNonNull<ApplicationStatusData>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, checkedValue.status)
        writer.name("label")
        stringAdapter.toJson(writer, checkedValue.label)
        writer.name("color")
        stringAdapter.toJson(writer, checkedValue.color)
        writer.name("status_hex_first_color")
        stringAdapter.toJson(writer, checkedValue.status_hex_first_color)
        writer.name("status_hex_second_color")
        stringAdapter.toJson(writer, checkedValue.status_hex_second_color)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 43 equals the length of the result,
        // GeneratedJsonAdapter(ApplicationStatusData).
        return StringBuilder(43)
            .append("GeneratedJsonAdapter(")
            .append("ApplicationStatusData")
            .append(')')
            .toString()
    }
}

/*
 * Converts WidgetTools to and from a JSON object with the keys toolImage, toolName and toolType,
 * handing every value to one shared nullable String adapter from Moshi. fromJson walks the
 * object's fields, matches each name by its index in a prebuilt options list, and builds the model
 * once the object ends, so any missing key stays null. toJson always writes the three keys in a
 * fixed order.
 */
package com.dallenia.tracker.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WidgetToolsJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetTools>() {

    /**
     * The indexes in this list match the branches in fromJson: 0 is toolImage, 1 is toolName and 2
     * is toolType. Reordering one means reordering the other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("toolImage", "toolName", "toolType")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "toolImage")


    override fun fromJson(reader: JsonReader): WidgetTools {
        reader.beginObject()
        var toolImage: String? = null
        var toolName: String? = null
        var toolType: String? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> toolImage = stringAdapter.fromJson(reader)
                1 -> toolName = stringAdapter.fromJson(reader)
                2 -> toolType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WidgetTools(
            toolImage,
            toolName,
            toolType
        )
    }

    /**
     * Only the model itself must be non-null. Null field values are still handed to stringAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetTools?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("toolImage")
        stringAdapter.toJson(writer, value_.toolImage)
        writer.name("toolName")
        stringAdapter.toJson(writer, value_.toolName)
        writer.name("toolType")
        stringAdapter.toJson(writer, value_.toolType)
        writer.endObject()
    }


    /**
     * Builds a fixed label that names the adapted type. The 33 is only the builder's initial
     * capacity.
     */
    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("WidgetTools").append(
            ')'
        )
            .toString()
    }
}

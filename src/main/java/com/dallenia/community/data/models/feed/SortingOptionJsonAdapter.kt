/*
 * Reads a JSON object into a SortingOption and writes one back, mapping label to sortLabel, value
 * to sortType and selected to isSortEnable. All three fields are nullable, so a missing key and a
 * JSON null both leave that field null, and unknown keys are skipped.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [SortingOption].
 */
internal class SortingOptionJsonAdapter(moshi: Moshi) : JsonAdapter<SortingOption>() {
    /**
     * Key indices 0 to 2 must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value",
        "selected")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sortLabel")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSortEnable")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SortingOption").append(')')
    }

    /**
     * No field is required, so nothing tracks which keys were present, and the constructor
     * receives whatever was read.
     */
    override fun fromJson(reader: JsonReader): SortingOption {
        var sortLabel: String? = null
        var sortType: String? = null
        var isSortEnable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sortLabel = nullableStringAdapter.fromJson(reader)
                1 -> sortType = nullableStringAdapter.fromJson(reader)
                2 -> isSortEnable = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SortingOption(
            sortLabel = sortLabel,
            sortType = sortType,
            isSortEnable = isSortEnable
        )
    }

    /**
     * A null value is refused here, and nullSafe() must wrap the adapter to allow it. All three
     * keys are written, null values included, subject to the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: SortingOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.sortLabel)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.sortType)
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, value_.isSortEnable)
        writer.endObject()
    }
}

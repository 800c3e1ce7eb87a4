/*
 * Converts between a JSON object with keys label, value and selected and a SortingOption, whose
 * properties are sortLabel, sortType and isSortEnable. fromJson reads keys in any order into local
 * variables and builds the object once the object ends. toJson writes the three keys in a fixed
 * order. One String adapter serves both text keys, and a Boolean adapter serves the flag.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SortingOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SortingOption>() {
    /**
     * selectName returns positions in this list, so the 0, 1 and 2 branches in fromJson depend on
     * this order. Reordering the names would silently swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "selected")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "sortLabel")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSortEnable")

    override fun fromJson(reader: JsonReader): SortingOption {
        var sortLabel: String? = null
        var sortType: String? = null
        var isSortEnable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a missing key leaves that property
            // null.
            when (reader.selectName(options)) {
                0 -> sortLabel = stringAdapter.fromJson(reader)
                1 -> sortType = stringAdapter.fromJson(reader)
                2 -> isSortEnable = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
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

    override fun toJson(writer: JsonWriter, value_: SortingOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.sortLabel)
        writer.name("value")
        stringAdapter.toJson(writer, value_.sortType)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.isSortEnable)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SortingOption").append(')')
    }
}

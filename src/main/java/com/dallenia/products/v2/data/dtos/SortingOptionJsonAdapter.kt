/*
 * Converts SortingOption to and from JSON with Moshi, mapping the keys label, value and selected
 * onto its three properties. Reading collects values into locals, skips unknown keys, and builds
 * the object only after the whole JSON object is consumed. Writing emits the same three keys in
 * the same order, so output can be read back.
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SortingOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SortingOption>() {
    private val options: Options = Options.of("label", "value", "selected")
    /**
     * One string adapter serves both label and value.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "sortLabel")
    /**
     * The boxed Boolean type lets a JSON null map to a null flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isSortEnable")

    override fun fromJson(reader: JsonReader): SortingOption {
        reader.beginObject()
        // Keys absent from the JSON leave these at null, which the constructor accepts since every
        // property is nullable.
        var sortLabel: String? = null
        var sortType: String? = null
        var isSortEnable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sortLabel = stringAdapter.fromJson(reader)
                1 -> sortType = stringAdapter.fromJson(reader)
                2 -> isSortEnable = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SortingOption(
            sortLabel = sortLabel,
            sortType = sortType,
            isSortEnable = isSortEnable)
    }

    override fun toJson(writer: JsonWriter, value: SortingOption?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.sortLabel)
        writer.name("value")
        stringAdapter.toJson(writer, value.sortType)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isSortEnable)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the bracket.
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("SortingOption").append(
            ')').toString()
    }
}

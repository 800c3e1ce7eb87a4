/*
 * Converts CheckListTabModel to and from a JSON object whose keys equal the property names.
 * fromJson keeps each recognised key in a local nullable variable and rejects an explicit JSON
 * null at once. It builds the model only after the object closes, failing on any key that never
 * appeared. toJson writes all six keys in declaration order through one shared string adapter and
 * one int adapter.
 */
package com.dallenia.checklist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CheckListTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckListTabModel>() {
    /**
     * The index order here drives the when branches below. Keys match case-sensitively, so a key
     * spelled itemId would not match itemID and would be skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tabName", "duration", "sequence", "type", "categoryId", "itemID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tabName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sequence")

    override fun toString(): String = "GeneratedJsonAdapter(CheckListTabModel)"

    override fun fromJson(reader: JsonReader): CheckListTabModel {
        var tabName: String? = null
        var duration: String? = null
        var sequence: Int? = null
        var type: String? = null
        var categoryId: String? = null
        var itemID: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value throws a JsonDataException naming the
                // property instead of storing null, and a repeated key overwrites the earlier
                // value.
                0 -> tabName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tabName",
                    "tabName",
                    reader
                )
                1 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration",
                    "duration",
                    reader
                )
                2 -> sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sequence",
                    "sequence",
                    reader
                )
                3 -> type =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "categoryId",
                    "categoryId",
                    reader
                )
                5 -> itemID =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemID", "itemID", reader)
                -1 -> {
                    // Unrecognised keys are consumed with their whole value so reading stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: a body lacking categoryId reads the other five, then throws at categoryId.
        // Because type is checked before categoryId, a body missing both reports type.
        return CheckListTabModel(
            tabName = tabName ?: throw Util.missingProperty("tabName", "tabName", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
            itemID = itemID ?: throw Util.missingProperty("itemID", "itemID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckListTabModel?) {
        // Passing null throws instead of writing a JSON null; wrapping the adapter with nullSafe()
        // is the way to accept it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("tabName")
        stringAdapter.toJson(writer, value_.tabName)
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("sequence")
        intAdapter.toJson(writer, value_.sequence)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("categoryId")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.name("itemID")
        stringAdapter.toJson(writer, value_.itemID)
        writer.endObject()
    }
}

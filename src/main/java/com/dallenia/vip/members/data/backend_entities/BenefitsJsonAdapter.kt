/*
 * Converts Benefits to and from a JSON object keyed "items" and "title" through Moshi. Reading
 * matches each name against a fixed options table, hands values to the list and string adapters
 * fetched from the Moshi instance at construction, and skips unknown names with their values. Both
 * properties must appear with non-null values or reading throws. Writing emits items before title.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BenefitsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Benefits>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "title")

    private val itemsAdapter: JsonAdapter<List<Item>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Item::class.java), emptySet(), "items")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    public override fun fromJson(reader: JsonReader): Benefits {
        var items: List<Item>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options: 0 for items, 1 for title, -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                            "items", reader)
                }
                1 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name repeated in the input keeps its last value; a missing one only fails here, after
        // the whole object has been read.
        return Benefits(
                items = items ?: throw Util.missingProperty("items", "items", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Benefits?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Benefits").append(')')
        }
}

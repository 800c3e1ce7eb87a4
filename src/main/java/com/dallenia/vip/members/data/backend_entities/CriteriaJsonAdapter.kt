/*
 * Converts Criteria to and from a JSON object with the keys items and title, passing the list to a
 * Moshi adapter for List<Item> and the title to a String adapter. fromJson collects the values in
 * any key order and builds Criteria only after endObject. As a result, the check for a missing
 * items key runs at the end.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CriteriaJsonAdapter(moshi: Moshi) : JsonAdapter<Criteria>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("items", "title")
    /**
     * Types.newParameterizedType lets Moshi resolve the element type Item rather than treating the
     * value as a raw List.
     */
    @JvmField
    val itemsAdapter: JsonAdapter<List<Item>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(), "items")
    @JvmField
    val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Criteria {
        reader.beginObject()
        var items: List<Item>? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for items fails at once, with the reader's path. A missing
                // items key is caught only after the loop, by missingProperty.
                0 -> items = itemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                1 -> title = titleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Criteria(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: Criteria?) {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(Criteria)"
    }
}

/*
 * Converts an ArticleTab to and from a JSON object with the keys name, focusColor, api and key,
 * all read and written through one shared String adapter. fromJson fills four locals while it
 * walks the object and builds the tab only after the object closes, so the keys may come in any
 * order. toJson writes them back in a fixed order.
 */
package com.dallenia.articles.data.business_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleTabJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleTab>() {
    /**
     * The order here sets the indices that selectName returns: 0 is name and 3 is key, while -1
     * means a key that is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "focusColor", "api",
        "key")

    /**
     * The last argument only labels this adapter in error messages. The same adapter serves all
     * four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun fromJson(reader: JsonReader): ArticleTab {
        reader.beginObject()
        var name: String? = null
        var focusColor: String? = null
        var api: String? = null
        var key: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> focusColor = stringAdapter.fromJson(reader)
                2 -> api = stringAdapter.fromJson(reader)
                3 -> key = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its local at null, so the tab gets null for that
        // field.
        return ArticleTab(
            name = name,
            focusColor = focusColor,
            api = api,
            key = key
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleTab?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("focusColor")
        stringAdapter.toJson(writer, value.focusColor)
        writer.name("api")
        stringAdapter.toJson(writer, value.api)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.endObject()
    }

    /**
     * The capacity 32 is the exact length of the text built here: 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ArticleTab").append(')')
    }
}

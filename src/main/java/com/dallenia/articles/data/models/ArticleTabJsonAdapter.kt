/*
 * Converts ArticleTab to and from a JSON object with Moshi. fromJson walks the object's keys,
 * matches each against a fixed option list and reads its value with one shared nullable string
 * adapter. toJson writes all four keys in a fixed order.
 */
package com.dallenia.articles.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ArticleTabJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleTab>() {
    /**
     * Option indexes 0 to 3 map to these names in this order, and the when in fromJson relies on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "focusColor", "api",
        "key")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ArticleTab"})"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ArticleTab {
        // Fields absent from the input stay null, so {} yields an ArticleTab with all four
        // properties null.
        var name: String? = null
        var focusColor: String? = null
        var api: String? = null
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key overwrites an earlier one, since each match just reassigns
                // the local.
                0 -> name = stringAdapter.fromJson(reader)
                1 -> focusColor = stringAdapter.fromJson(reader)
                2 -> api = stringAdapter.fromJson(reader)
                3 -> key = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleTab(name, focusColor, api, key)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ArticleTab?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("focusColor")
        stringAdapter.toJson(writer, value_.focusColor)
        writer.name("api")
        stringAdapter.toJson(writer, value_.api)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}

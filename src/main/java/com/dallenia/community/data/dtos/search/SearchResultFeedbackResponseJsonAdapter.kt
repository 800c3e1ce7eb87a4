/*
 * Converts SearchResultFeedbackResponse to and from JSON with Moshi, passing the data object to
 * the adapter Moshi supplies for SearchResultFeedback. Reading uses the same presence mask as the
 * feedback adapter, with a single bit for data.
 */
package com.dallenia.community.data.dtos.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultFeedbackResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultFeedbackResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<SearchResultFeedback?> =
        moshi.adapter(SearchResultFeedback::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<SearchResultFeedbackResponse>? = null

    /**
     * 50 is the exact length of the text: 21 characters for the prefix, 28 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString (50){
        append("GeneratedJsonAdapter(").append("SearchResultFeedbackResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResultFeedbackResponse {
        var constructor = constructorRef
        var data: SearchResultFeedback? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Any key other than data is skipped along with its whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the data key appeared, even with a JSON null value, so the plain
        // constructor receives whatever was read.
        if (mask0 == 0xfffffffe.toInt()) {
            return SearchResultFeedbackResponse(data)
        } else {
            // Reached only when data is absent. For example, {} leaves mask0 at -1, so the
            // defaults constructor sets data to its default of null.
            if (constructor == null) {
                constructor = SearchResultFeedbackResponse::class.java.getDeclaredConstructor(
                    SearchResultFeedback::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            val result = constructor.newInstance(data, mask0, null)
            return result
        }
    }


    override fun toJson(writer: JsonWriter, value_: SearchResultFeedbackResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

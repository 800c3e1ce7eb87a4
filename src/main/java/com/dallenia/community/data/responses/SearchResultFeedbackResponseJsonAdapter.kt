/*
 * Reads and writes SearchResultFeedbackResponse as a one-key JSON object, delegating the nested
 * value to the SearchResultFeedback adapter that Moshi provides. Keys other than data are skipped.
 * A bit mask records whether data was seen, and it selects between the plain constructor and a
 * cached reflective default-argument constructor. Writing always emits data, even when it is null.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultFeedbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultFeedbackResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableSearchResultFeedbackAdapter: JsonAdapter<SearchResultFeedback?> = moshi.adapter(SearchResultFeedback::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<SearchResultFeedbackResponse>? = null

    override fun fromJson(reader: JsonReader): SearchResultFeedbackResponse {
        var dataValue : SearchResultFeedback? = null
        // Bit 0 is cleared once data is read. A repeated data key leaves the mask unchanged, and
        // the last value wins.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataValue = nullableSearchResultFeedbackAdapter.fromJson(reader)
                    mask = mask and 0xfffffffeL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means data was present, even as JSON null, so it is passed straight through.
        return if (mask == 0xfffffffeL.toInt()) {
            SearchResultFeedbackResponse(dataValue)
        } else {
            val localConstructor: Constructor<SearchResultFeedbackResponse> = this.constructorRef
                    ?: SearchResultFeedbackResponse::class.java.getDeclaredConstructor(SearchResultFeedback::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bit 0 is still set, so the constructor uses the property's default for data instead
            // of the null placeholder.
            localConstructor.newInstance(dataValue, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchResultFeedbackResponse?) {
        // must not be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("data")
        nullableSearchResultFeedbackAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("SearchResultFeedbackResponse").append(')')
        return sb.toString()
    }
}

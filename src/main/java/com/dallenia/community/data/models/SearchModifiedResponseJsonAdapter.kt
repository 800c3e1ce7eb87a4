/*
 * Converts SearchModifiedResponse to and from JSON with Moshi, handing the data list and the
 * feedbackContent object to adapters taken from the Moshi instance at construction. fromJson
 * records in mask0 which of the two keys it saw. When both keys appeared it builds the result
 * through the ordinary constructor; otherwise it uses a defaults constructor found by reflection
 * and cached in constructorRef. toJson writes both keys in a fixed order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.responses.SearchTypeResponse
import java.lang.reflect.Constructor

class SearchModifiedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModifiedResponse>() {
    /**
     * Key order here fixes the indices selectName returns: 0 for data, 1 for feedbackContent, and
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "feedbackContent")

    private val listOfSearchTypeResponseAdapter: JsonAdapter<List<SearchTypeResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchTypeResponse::class.java),
            emptySet(), "data")

    private val nullableFeedbackContentAdapter: JsonAdapter<FeedbackContent?> =
        moshi.adapter(FeedbackContent::class.java, emptySet(), "feedbackContent")

    @Volatile
    private var constructorRef: Constructor<SearchModifiedResponse>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SearchModifiedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchModifiedResponse {
        var data: List<SearchTypeResponse>? = null
        var feedbackContent: FeedbackContent? = null
        // Each bit stands for one parameter and all bits start set; bit 0 is cleared when data is
        // read, bit 1 when feedbackContent is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfSearchTypeResponseAdapter.fromJson(reader)
                    // A JSON null for data is rejected here, while a null feedbackContent is kept.
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    feedbackContent = nullableFeedbackContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 masked with 0xfffffffe and then 0xfffffffd leaves 0xfffffffc, which means both keys
        // were present.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return SearchModifiedResponse(
                data = data as MutableList<SearchTypeResponse>,
                feedbackContent = feedbackContent
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchModifiedResponse> = this.constructorRef ?:
            SearchModifiedResponse::class.java.getDeclaredConstructor(List::class.java,
                FeedbackContent::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and the bits still set in mask0 tell
            // the constructor which arguments to replace with their defaults. For example, mask0
            // is 0xfffffffe when only feedbackContent was read.
            return localConstructor.newInstance(
                data,
                feedbackContent,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchModifiedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfSearchTypeResponseAdapter.toJson(writer, value_.data)
        writer.name("feedbackContent")
        nullableFeedbackContentAdapter.toJson(writer, value_.feedbackContent)
        writer.endObject()
    }
}

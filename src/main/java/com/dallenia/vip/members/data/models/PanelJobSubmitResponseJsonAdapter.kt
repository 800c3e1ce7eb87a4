/*
 * Converts PanelJobSubmitResponse to and from a JSON object with a single submitted key, using
 * Moshi. There are no defaults to apply, so fromJson builds the object directly, and a missing key
 * or a JSON null yields null.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PanelJobSubmitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PanelJobSubmitResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("submitted")

    /**
     * javaObjectType requests the boxed Boolean, so the adapter can read and write JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "submitted")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PanelJobSubmitResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PanelJobSubmitResponse {
        var submitted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Other keys are skipped, so extra response fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> submitted = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PanelJobSubmitResponse(
            submitted = submitted
        )
    }

    override fun toJson(writer: JsonWriter, value: PanelJobSubmitResponse?) {
        if (value == null) {
            // A null response is refused; wrap the adapter with nullSafe to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("submitted")
        nullableBooleanAdapter.toJson(writer, value.submitted)
        writer.endObject()
    }
}

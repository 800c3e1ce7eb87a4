/*
 * Reads and writes ProfileDynamicFormResponse as a JSON object through Moshi, using a String
 * adapter for the submit URL and a list adapter for the form sections. fromJson keeps the last
 * value seen for each known key and passes both values to the constructor. Neither parameter has a
 * default, so no mask or reflection is needed, and a missing key simply leaves null.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProfileDynamicFormResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProfileDynamicFormResponse>() {

    /**
     * The positions here are the case numbers that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target_form_submit_url",
            "form_fields")

    private val formSubmitUrlAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "formSubmitUrl")

    private val listFormDataAdapter: JsonAdapter<List<ProfileDynamicFormResponse.FormData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ProfileDynamicFormResponse.FormData::class.java), emptySet(), "listFormData")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ProfileDynamicFormResponse" + ")"

    override fun fromJson(reader: JsonReader): ProfileDynamicFormResponse {
        var formSubmitUrl: String? = null
        var listFormData: List<ProfileDynamicFormResponse.FormData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formSubmitUrl = formSubmitUrlAdapter.fromJson(reader)
                1 -> listFormData = listFormDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in a
                    // response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileDynamicFormResponse(
                formSubmitUrl = formSubmitUrl,
                listFormData = listFormData
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileDynamicFormResponse?) {
        // Null instances are rejected here, so the adapter must be wrapped with nullSafe to write
        // nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_form_submit_url")
        formSubmitUrlAdapter.toJson(writer, value_.formSubmitUrl)
        writer.name("form_fields")
        listFormDataAdapter.toJson(writer, value_.listFormData)
        writer.endObject()
    }
}

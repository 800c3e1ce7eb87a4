/*
 * Reads and writes AddKidFormResponse as a JSON object whose only known key, data, holds a list of
 * FormStepData, handled by a Moshi list adapter. The one property has no default, so no bit mask
 * or reflected constructor is needed. fromJson either finds a non-null list or throws, and toJson
 * writes the list back under data.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.dynamicform.data.models.FormStepData

class AddKidFormResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddKidFormResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Built from the parameterized type List<FormStepData> so Moshi can pick the element adapter;
     * the last argument is the property name that goes into error messages.
     */
    @JvmField
    val listAdapter: JsonAdapter<List<FormStepData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FormStepData::class.java),
            emptySet(), "formSectionFields"
        )

    override fun fromJson(reader: JsonReader): AddKidFormResponse {
        var formSectionFields: List<FormStepData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null under data throws a JsonDataException that names both the
                    // property and the JSON key; if data appears twice, the later list replaces
                    // the earlier one.
                    formSectionFields = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formSectionFields",
                        "data",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        (formSectionFields
            ?: throw Util.missingProperty("formSectionFields", "data", reader)).let {
            return AddKidFormResponse(
                formSectionFields = it
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddKidFormResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.formSectionFields)
        writer.endObject()
    }

    override fun toString(): String {
        val prefix: String = "GeneratedJsonAdapter"
        val typeName: String = "AddKidFormResponse"
        // The prefix and parentheses take 22 characters and the type name 18, which makes 40.
        val capacity: Int = 40

        return buildString(capacity) {
            append(prefix)
            append('(')
            append(typeName)
            append(')')
        }
    }
}

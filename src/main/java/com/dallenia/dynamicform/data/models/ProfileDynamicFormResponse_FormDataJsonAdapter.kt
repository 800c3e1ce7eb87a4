/*
 * Converts ProfileDynamicFormResponse.FormData to and from a JSON object whose only known key is
 * data, which holds a list of FormStepData read and written by a Moshi-supplied list adapter.
 * Unknown keys are skipped when reading. The parsed list, or null if data never appeared, goes
 * straight to the constructor.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProfileDynamicFormResponse_FormDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileDynamicFormResponse.FormData>() {
    /**
     * Besides index 0, selectName can only return -1 here, which marks an unknown name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listFormStepDataAdapter: JsonAdapter<List<FormStepData>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            FormStepData::class.java
        ), emptySet(), "listFormStepData"
    )

    override fun toJson(writer: JsonWriter, value: ProfileDynamicFormResponse.FormData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listFormStepDataAdapter.toJson(writer, value.listFormStepData)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProfileDynamicFormResponse.FormData {
        var listFormStepData: List<FormStepData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> listFormStepData = listFormStepDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling skipValue after skipName discards the unknown entry's whole value,
                    // including nested objects or arrays, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileDynamicFormResponse.FormData(
            listFormStepData = listFormStepData
        )
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ProfileDynamicFormResponse.FormData").append(')')
    }
}

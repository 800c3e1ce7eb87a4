/*
 * Converts ProfileDynamicFormResponse.FormData to and from a JSON object whose only recognized
 * key, "data", holds a list of FormStepData. fromJson walks the object's keys and hands the "data"
 * value to a list adapter obtained from Moshi at construction. It skips every other key, then
 * builds FormData with a mutable copy of the list. toJson writes the same key back through that
 * adapter.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.dynamicform.data.models.FormStepData

class ProfileDynamicFormResponse_FormDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileDynamicFormResponse.FormData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The adapter is requested for MutableList parameterized by FormStepData, so decoding each
     * element is left to whatever adapter this Moshi instance holds for FormStepData.
     */
    private val listFormStepDataAdapter: JsonAdapter<List<FormStepData>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            FormStepData::class.java), emptySet(), "listFormStepData")

    /**
     * The capacity 57 is the exact length of the resulting text: 21 + 35 + 1 characters.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ProfileDynamicFormResponse.FormData").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileDynamicFormResponse.FormData {
        reader.beginObject()

        // Stays null if the object has no "data" key, and the safe call below then passes null
        // instead of calling toMutableList.
        var listFormStepData: List<FormStepData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> listFormStepData = listFormStepDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ProfileDynamicFormResponse.FormData(listFormStepData = listFormStepData?.toMutableList())
    }

    override fun toJson(writer: JsonWriter, value_: ProfileDynamicFormResponse.FormData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listFormStepDataAdapter.toJson(writer, value_.listFormStepData)
        writer.endObject()
    }
}

/*
 * Converts FormFields.CtaInfo to and from a JSON object with keys label, source_info and message,
 * using Moshi's reader and writer. fromJson reads the keys in any order into locals and builds the
 * object only after the closing brace. A null or missing label or message fails with a Moshi
 * error, while source_info may be absent or null. toJson writes each property back under the same
 * JSON name.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormFields_CtaInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FormFields.CtaInfo>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("label", "source_info", "message")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    @JvmField
    val sourceInfoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "sourceInfo")

    override fun fromJson(reader: JsonReader): FormFields.CtaInfo {
        var label: String? = null
        var sourceInfo: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here at once; an absent key is only caught after the
                // loop, when the object is built.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> sourceInfo = sourceInfoAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                -1 -> {
                    // Keys outside options get index -1; both the name and the value are consumed,
                    // so unknown fields are ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FormFields.CtaInfo(
            label ?: throw Util.missingProperty("label", "label", reader),
            sourceInfo,
            message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormFields.CtaInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("source_info")
        sourceInfoAdapter.toJson(writer, value_.sourceInfo)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("FormFields.CtaInfo")
        append(')')
    }
}

/*
 * Reads and writes FormFields.OnChange as a JSON object with two required string keys, target_url
 * and keys. fromJson accepts them in any order and skips unknown keys. It fails with a Moshi error
 * if either key is null or missing. toJson writes both properties back under the same names.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormFields_OnChangeJsonAdapter(moshi: Moshi) : JsonAdapter<FormFields.OnChange>() {
    /**
     * The index order here is what the when branches in fromJson match on.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("target_url", "keys")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "targetUrl")

    override fun fromJson(reader: JsonReader): FormFields.OnChange {
        var targetUrl: String? = null
        var keys: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails immediately, before the rest of the object is read.
                0 -> targetUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetUrl",
                        "target_url", reader)
                1 -> keys = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keys", "keys", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, so an object lacking target_url is
        // fully consumed before the error is thrown.
        return FormFields.OnChange(
            targetUrl ?: throw Util.missingProperty("targetUrl", "target_url", reader),
            keys ?: throw Util.missingProperty("keys", "keys", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormFields.OnChange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_url")
        stringAdapter.toJson(writer, value_.targetUrl)
        writer.name("keys")
        stringAdapter.toJson(writer, value_.keys)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("FormFields.OnChange")
        append(')')
    }
}

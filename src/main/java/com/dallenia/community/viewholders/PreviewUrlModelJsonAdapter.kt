/*
 * Turns a PreviewUrlModel into a JSON object with the single key "parentTownPreviewUrl", and back
 * again. The nested value goes to the ParentTownPreviewUrl adapter taken from Moshi at
 * construction. fromJson and toJson share that adapter and this key.
 */
package com.dallenia.community.viewholders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.dallenia.community.data.dtos.ParentTownPreviewUrl

import com.squareup.moshi.internal.Util

class PreviewUrlModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreviewUrlModel>() {
    /**
     * Only this name can match, at index 0; any other key makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentTownPreviewUrl")

    private val parentTownPreviewUrlAdapter: JsonAdapter<ParentTownPreviewUrl> = moshi.adapter(ParentTownPreviewUrl::class.java, emptySet(), "parentTownPreviewUrl")

    override fun fromJson(reader: JsonReader): PreviewUrlModel {
        var parentTownPreviewUrl: ParentTownPreviewUrl? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once because the property is non-null. If the key
                // appears twice, the last value wins.
                0 -> parentTownPreviewUrl = parentTownPreviewUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parentTownPreviewUrl", "parentTownPreviewUrl", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the local is still null and this throws instead of building a
        // model.
        return PreviewUrlModel(
                parentTownPreviewUrl = parentTownPreviewUrl ?: throw Util.missingProperty("parentTownPreviewUrl", "parentTownPreviewUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreviewUrlModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentTownPreviewUrl")
        parentTownPreviewUrlAdapter.toJson(writer, value_.parentTownPreviewUrl)
        writer.endObject()
    }

    /**
     * The 37 passed to buildString is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PreviewUrlModel").append(')')
    }
}

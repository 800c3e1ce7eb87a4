/*
 * Reads and writes AnonymousPostConfiguration JSON with the keys enabled and message. The enabled
 * key is required: an explicit null throws an unexpected-null error, and a missing key throws a
 * missing-property error once the object ends. The message key may be absent or null. Unknown keys
 * are skipped.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnonymousPostConfigurationJsonAdapter(
  moshi: Moshi
): JsonAdapter<AnonymousPostConfiguration>() {

    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "enabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    override fun fromJson(reader: JsonReader): AnonymousPostConfiguration {
        // Kept as a nullable Boolean so that a missing key can be told apart from false.
        var enabled: Boolean? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AnonymousPostConfiguration(
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                message = message
        )
    }

    /**
     * Rejects a null value instead of writing JSON null; callers that want nulls wrap the adapter
     * with nullSafe. Both keys are always written, with message written as null when it has no
     * value.
     */
    override fun toJson(writer: JsonWriter, value: AnonymousPostConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AnonymousPostConfiguration")
                .append(')')
    }
}

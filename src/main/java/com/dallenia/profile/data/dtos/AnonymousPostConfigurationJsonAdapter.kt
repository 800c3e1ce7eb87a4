/*
 * Converts AnonymousPostConfiguration to and from JSON objects with the keys enabled and message.
 * Reading collects the values in local variables while scanning the keys, then builds the object
 * after the object ends, failing if enabled never appeared. Writing always emits both keys.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnonymousPostConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnonymousPostConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "message")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnonymousPostConfiguration)"
    }

    override fun fromJson(reader: JsonReader): AnonymousPostConfiguration {
        var enabled: Boolean? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for enabled fails at once, unlike a missing key, which
                // fails only after the whole object has been read.
                0 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                // message may be absent or null; if the key repeats, the last value wins.
                1 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnonymousPostConfiguration(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: AnonymousPostConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}

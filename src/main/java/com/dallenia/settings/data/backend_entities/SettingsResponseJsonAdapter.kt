/*
 * Converts SettingsResponse to and from JSON by matching its two field names. toJson always writes
 * both keys and emits name even when it is null. fromJson scans the object, collects whichever
 * known fields appear, and builds the response after the closing brace, but only if settings was
 * seen. Nested values go to adapters taken from the supplied Moshi when the adapter is built.
 */
package com.dallenia.settings.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for `SettingsResponse`. The `settings` list is required and
 * non-null, while `name` may be absent or null.
 */
class SettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsResponse>() {
    /**
     * The position in this list is what selectName returns: 0 for name and 1 for settings,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "settings")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "name"
    )

    private val listOfSettingsAdapter: JsonAdapter<List<Settings>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Settings::class.java
        ),
        emptySet<Annotation>(),
        "settings"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"SettingsResponse"})"

    override fun toJson(writer: JsonWriter, value_: SettingsResponse?) {
        // A null response is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("settings")
        listOfSettingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SettingsResponse {
        reader.beginObject()
        var name__: String? = null
        var settings__: List<Settings>? = null

        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name__ = stringAdapter.fromJson(reader)
                }
                1 -> {
                    settings__ = listOfSettingsAdapter.fromJson(reader)
                    // An explicit null, as in {"settings":null}, fails here. An absent key, as in
                    // {"name":"a"}, is caught after the loop by missingProperty instead.
                    if (settings__ == null) {
                        throw Util.unexpectedNull("settings", "settings", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (settings__ == null) {
            throw Util.missingProperty("settings", "settings", reader)
        }
        return SettingsResponse(
            name = name__,
            settings = settings__
        )
    }
}

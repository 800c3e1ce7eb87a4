/*
 * Moshi adapter for CommunityFilter. fromJson looks for the version key and skips all other keys;
 * toJson writes an object holding just that key. version has no default and is not nullable, so
 * reading fails when the key is absent or its value is null.
 */
package com.fenrero.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CommunityFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "version")

    override fun fromJson(reader: JsonReader): CommunityFilter {
        // Null here means the key has not been seen yet. If the key repeats, the last value wins.
        var version: Int? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
            }
        }
        reader.endObject()
        // version is still null at this point only when the key never appeared, and then
        // missingProperty is thrown instead of an instance being built.
        return CommunityFilter(
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("version")
            intAdapter.toJson(writer, value.version)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CommunityFilter").append(')')
    }
}

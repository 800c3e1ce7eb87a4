/*
 * Converts RefreshTokenRequest to and from JSON with Moshi. fromJson walks the object once,
 * matching each name against options by index and collecting both strings. It builds the request
 * only after the object is closed, so a null value or a missing key throws instead of producing a
 * partial object. toJson writes the two keys in a fixed order using one shared string adapter.
 */
package com.dallenia.utils.http.refreshtoken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenRequest>() {
    /**
     * Position in this list is the index that selectName returns: 0 for session_uid and 1 for
     * refresh_token, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_uid",
            "refresh_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sessionUid")

    override fun fromJson(reader: JsonReader): RefreshTokenRequest {
        var sessionUid: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, so the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    sessionUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sessionUid", "session_uid", reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "refreshToken", "refresh_token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RefreshTokenRequest(
                sessionUid = sessionUid ?: throw Util.missingProperty("sessionUid",
                        "session_uid", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refresh_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_uid")
        stringAdapter.toJson(writer, value_.sessionUid)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 characters for "GeneratedJsonAdapter(", 19 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RefreshTokenRequest").append(')')
    }
}

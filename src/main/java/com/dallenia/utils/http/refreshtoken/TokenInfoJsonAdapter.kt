/*
 * Converts TokenInfo to and from JSON with Moshi. Unlike the other adapters here, its only field
 * is optional. fromJson accepts a null value or a missing key and yields a TokenInfo with a null
 * expiry, and it skips unknown keys.
 */
package com.dallenia.utils.http.refreshtoken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TokenInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TokenInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token_expires_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "expiresAt")

    override fun fromJson(reader: JsonReader): TokenInfo {
        var expiresAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, so an explicit JSON null is stored as null.
                    expiresAt = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TokenInfo(
                expiresAt = expiresAt
        )
    }

    /**
     * Only a null TokenInfo itself is rejected; a null expiresAt is handed on to the string
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: TokenInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token_expires_at")
        stringAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }

    /**
     * Capacity 31 is 21 for the prefix, 9 for "TokenInfo" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TokenInfo").append(')')
    }
}

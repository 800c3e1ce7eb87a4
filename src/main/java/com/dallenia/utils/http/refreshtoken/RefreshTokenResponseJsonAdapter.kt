/*
 * Converts RefreshTokenResponse to and from JSON with Moshi, handing the nested token_info object
 * to the TokenInfo adapter obtained from the same Moshi instance. fromJson loops over the object's
 * names, stores each recognized value and skips unknown ones, then builds the response only after
 * endObject. Both fields are required, so a null value throws unexpectedNull and an absent key
 * throws missingProperty.
 */
package com.dallenia.utils.http.refreshtoken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenResponse>() {
    /**
     * Position in this list is the index that selectName returns, so 0 is token and 1 is
     * token_info.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token",
            "token_info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accessToken")

    private val tokenInfoAdapter: JsonAdapter<TokenInfo> = moshi.adapter(TokenInfo::class.java,
            emptySet(), "tokenInfo")

    override fun fromJson(reader: JsonReader): RefreshTokenResponse {
        var accessToken: String? = null
        var tokenInfo: TokenInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accessToken", "token", reader)
                }
                1 -> {
                    tokenInfo = tokenInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tokenInfo", "token_info", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a nested object or array, so an unknown key is
                    // ignored whatever type its value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RefreshTokenResponse(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "token",
                        reader),
                tokenInfo = tokenInfo ?: throw Util.missingProperty("tokenInfo", "token_info",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("token_info")
        tokenInfoAdapter.toJson(writer, value_.tokenInfo)
        writer.endObject()
    }

    /**
     * Capacity 42 fits the text exactly: 21 for the prefix, 20 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RefreshTokenResponse").append(')')
    }
}

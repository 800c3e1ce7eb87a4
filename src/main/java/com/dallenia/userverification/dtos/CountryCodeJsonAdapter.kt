/*
 * Converts between JSON objects and CountryCode with Moshi and treats all six properties as
 * required and non-null. Reading puts each recognised key into a nullable local and throws at once
 * when a value is JSON null. After the object closes, it throws for the first property, in
 * constructor order, that never appeared. Writing emits the six keys in declaration order through
 * a string adapter, a map adapter and an int adapter.
 */
package com.dallenia.userverification.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CountryCodeJsonAdapter(moshi: Moshi) : JsonAdapter<CountryCode>() {
    /**
     * selectName returns positions in this list, so branch numbers 0 to 5 in fromJson must keep
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country_code", "isd_code", "display_name", "min_mobile_digit_count", "max_mobile_digit_count", "flag_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "countryCode")

    /**
     * Built from a parameterized Map<String, String> type, so the nested display_name object is
     * read as a map of strings to strings.
     */
    private val displayNameAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "displayName")

    /**
     * Uses the primitive int type, so the min and max digit counts are never null on the Kotlin
     * side.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "minDigits")

    override fun toString(): kotlin.String {
        // Capacity 33 matches the result: 21 prefix characters, 11 for the class name and 1 for
        // the parenthesis.
        val sb = kotlin.text.StringBuilder(33)
                .append("GeneratedJsonAdapter(").append("CountryCode").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): CountryCode {
        reader.beginObject()

        var minDigits: Int? = null

        var maxDigits: Int? = null
        var countryCode: String? = null
        var isdCode: String? = null
        var displayName: Map<String, String>? = null
        var flagUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields in
                    // the JSON do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here with an error that names both countryCode and
                    // country_code. A later duplicate key replaces an earlier value.
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "country_code", reader)
                }
                1 -> {
                    isdCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isdCode", "isd_code", reader)
                }
                2 -> {
                    displayName = displayNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "display_name", reader)
                }
                3 -> {
                    minDigits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minDigits", "min_mobile_digit_count", reader)
                }
                4 -> {
                    maxDigits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDigits", "max_mobile_digit_count", reader)
                }
                5 -> {
                    flagUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flagUrl", "flag_url", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object that lacks both isd_code and
        // flag_url reports isd_code.
        return CountryCode(
                countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country_code", reader),
                isdCode = isdCode ?: throw Util.missingProperty("isdCode", "isd_code", reader),
                displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
                minDigits = minDigits ?: throw Util.missingProperty("minDigits", "min_mobile_digit_count", reader),
                maxDigits = maxDigits ?: throw Util.missingProperty("maxDigits", "max_mobile_digit_count", reader),
                flagUrl = flagUrl ?: throw Util.missingProperty("flagUrl", "flag_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CountryCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is non-null, so all six keys are always written.
        writer.beginObject()
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("isd_code")
        stringAdapter.toJson(writer, value.isdCode)
        writer.name("display_name")
        displayNameAdapter.toJson(writer, value.displayName)
        writer.name("min_mobile_digit_count")
        intAdapter.toJson(writer, value.minDigits)
        writer.name("max_mobile_digit_count")
        intAdapter.toJson(writer, value.maxDigits)
        writer.name("flag_url")
        stringAdapter.toJson(writer, value.flagUrl)
        writer.endObject()
    }


}

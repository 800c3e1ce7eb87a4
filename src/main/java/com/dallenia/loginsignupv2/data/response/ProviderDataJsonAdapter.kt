/*
 * Converts ProviderData to and from a JSON object with three required string fields: email, phone
 * and verification. fromJson reads each value through one shared String adapter and builds
 * ProviderData only after endObject. A field given as JSON null fails at once with unexpectedNull,
 * while a field that is absent fails afterwards with missingProperty. toJson writes the same three
 * names in a fixed order.
 */
package com.dallenia.loginsignupv2.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProviderDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProviderData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("email", "phone", "verification")

    /**
     * One String adapter serves all three fields, even though it is requested under the name
     * email.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(ProviderData)"

    override fun fromJson(reader: JsonReader): ProviderData {
        var email: String? = null
        var phone: String? = null
        var verification: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 for any other key. A
            // repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email",
                    reader
                )
                1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phone",
                    "phone",
                    reader
                )
                2 -> verification = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "verification", "verification", reader
                )
                -1 -> {
                    // Unknown keys and their values are consumed and ignored, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProviderData(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            verification = verification ?: throw Util.missingProperty(
                "verification",
                "verification",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProviderData?) {
        // A null ProviderData is rejected here rather than written as JSON null. Wrapping the
        // adapter with nullSafe is the way to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("verification")
        stringAdapter.toJson(writer, value_.verification)
        writer.endObject()
    }
}

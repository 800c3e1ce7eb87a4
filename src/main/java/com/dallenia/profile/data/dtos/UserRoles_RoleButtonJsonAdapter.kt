/*
 * Maps UserRoles.RoleButton to and from a JSON object: "label" feeds buttonName and "url" feeds
 * buttonUrl. Both values go through one shared string adapter, and output always writes both keys
 * in that order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserRoles_RoleButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserRoles.RoleButton>() {
    /**
     * Order matters: selectName returns these indices, 0 for "label" and 1 for "url", and the
     * branches in fromJson expect exactly those.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label",
            "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "buttonName")

    /**
     * Capacity 42 is the exact result length: 21 characters of prefix, 20 of type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("UserRoles.RoleButton")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UserRoles.RoleButton {
        var buttonName: String? = null
        var buttonUrl: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value. A repeated key
            // overwrites the earlier value, and a missing one stays null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> buttonName = stringAdapter.fromJson(reader)
                1 -> buttonUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserRoles.RoleButton(buttonName = buttonName, buttonUrl = buttonUrl)
    }

    override fun toJson(writer: JsonWriter, value_: UserRoles.RoleButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.buttonName)
        writer.name("url")
        stringAdapter.toJson(writer, value_.buttonUrl)
        writer.endObject()
    }
}

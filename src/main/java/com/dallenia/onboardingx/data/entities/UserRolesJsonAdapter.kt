/*
 * Maps UserRoles to and from a JSON object with seven keys, matching each key by its index in
 * options and passing values to a shared Int, String or RoleButton adapter. Unlike the other
 * adapters here, fromJson keeps no mask and no reflective constructor. UserRoles declares no
 * defaults, so any key missing from the input leaves that argument null. toJson writes all seven
 * keys in the order listed.
 */
package com.dallenia.onboardingx.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [com.squareup.moshi.JsonAdapter] implementation for parsing and adapting the JSON for [UserRoles].
 */
class UserRolesJsonAdapter(moshi: Moshi) : JsonAdapter<UserRoles>() {
    /**
     * Positions 0 to 6 are the case numbers in fromJson. id and order use intAdapter, button uses
     * roleButtonAdapter, and the rest use stringAdapter.
     */
    private val options: Options = Options.of(
        "id",
        "tag",
        "tag_color_code",
        "name",
        "description",
        "order",
        "button"
    )

    /**
     * javaObjectType gives the boxed Integer type, matching the nullable Int fields it fills.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "userRoleId"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userRoleTag"
    )

    /**
     * Nested button objects are parsed by the adapter Moshi supplies for RoleButton.
     */
    private val roleButtonAdapter: JsonAdapter<UserRoles.RoleButton?> = moshi.adapter(
        UserRoles.RoleButton::class.java,
        emptySet(),
        "roleApplyButton"
    )

    override fun fromJson(reader: JsonReader): UserRoles {
        reader.beginObject()

        var userRoleId: Int? = null
        var userRoleTag: String? = null
        var tagColorCode: String? = null
        var userRoleName: String? = null
        var roleDescription: String? = null
        var roleOrder: Int? = null
        var roleApplyButton: UserRoles.RoleButton? = null

        // Unknown keys are skipped with their values, and a repeated key overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userRoleId = intAdapter.fromJson(reader)
                1 -> userRoleTag = stringAdapter.fromJson(reader)
                2 -> tagColorCode = stringAdapter.fromJson(reader)
                3 -> userRoleName = stringAdapter.fromJson(reader)
                4 -> roleDescription = stringAdapter.fromJson(reader)
                5 -> roleOrder = intAdapter.fromJson(reader)
                6 -> roleApplyButton = roleButtonAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // This is always the primary constructor. For input {"id":3}, only userRoleId is set and
        // the other six arguments are null.
        return UserRoles(
            userRoleId,
            userRoleTag,
            tagColorCode,
            userRoleName,
            roleDescription,
            roleOrder,
            roleApplyButton
        )
    }

    /**
     * A null object is rejected, while null fields are passed to their adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value_: UserRoles?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.userRoleId)

        writer.name("tag")
        stringAdapter.toJson(writer, value_.userRoleTag)

        writer.name("tag_color_code")
        stringAdapter.toJson(writer, value_.tagColorCode)

        writer.name("name")
        stringAdapter.toJson(writer, value_.userRoleName)

        writer.name("description")
        stringAdapter.toJson(writer, value_.roleDescription)

        writer.name("order")
        intAdapter.toJson(writer, value_.roleOrder)

        writer.name("button")
        roleButtonAdapter.toJson(writer, value_.roleApplyButton)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is exact at 21 + 9 + 1 = 31 characters.
        val capacity = "GeneratedJsonAdapter(".length + "UserRoles".length + 1
        return StringBuilder(capacity).append("GeneratedJsonAdapter(").append("UserRoles").append(')').toString()
    }
}

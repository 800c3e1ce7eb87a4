/*
 * Converts between JSON objects and UserRoles with Moshi, mapping keys such as tag_color_code and
 * button to the class's properties. fromJson collects each known key's value into a local variable
 * and then calls the constructor with all seven; toJson writes the same seven keys back. Three
 * child adapters, built once from the given Moshi instance, handle the Int, String and RoleButton
 * values.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * this is generated json adapter class of UserRoles
 */

class UserRolesJsonAdapter(moshi: Moshi) : JsonAdapter<UserRoles>() {
    /**
     * selectName in fromJson returns a key's position in this list, so the order must stay in step
     * with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "tag", "tag_color_code", "name",
            "description", "order", "button"
    )
    /**
     * The boxed Integer type keeps null allowed; this one adapter serves both id and order.
     */
    private val userRoleIdAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(),
            "userRoleId"
    )
    /**
     * One String adapter is shared by tag, tag_color_code, name and description.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(),
            "userRoleTag"
    )
    private val roleApplyButtonAdapter: JsonAdapter<UserRoles.RoleButton?> = moshi.adapter(
            UserRoles.RoleButton::class.java, emptySet(),
            "roleApplyButton"
    )

    /**
     * No key is required and none has a default: a missing key leaves its property null, a
     * repeated key keeps its last value, and an unknown key is skipped along with its value.
     */
    override fun fromJson(reader: JsonReader): UserRoles {
        reader.beginObject()

        var userRoleId: Int? = null

        var userRoleTag: String? = null

        var tagColorCode: String? = null

        var userRoleName: String? = null

        var roleDescription: String? = null

        var roleOrder: Int? = null

        var roleApplyButton: UserRoles.RoleButton? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userRoleId = this.userRoleIdAdapter.fromJson(reader)
                }

                1 -> {
                    userRoleTag = this.stringAdapter.fromJson(reader)
                }

                2 -> {
                    tagColorCode = this.stringAdapter.fromJson(reader)
                }

                3 -> {
                    userRoleName = this.stringAdapter.fromJson(reader)
                }

                4 -> {
                    roleDescription = this.stringAdapter.fromJson(reader)
                }

                5 -> {
                    roleOrder = this.userRoleIdAdapter.fromJson(reader)
                }

                6 -> {
                    roleApplyButton = this.roleApplyButtonAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Every property is passed explicitly, so no presence mask or reflective default
        // constructor is needed here.
        return UserRoles(
                userRoleId = userRoleId,
                userRoleTag = userRoleTag,
                tagColorCode = tagColorCode,
                userRoleName = userRoleName,
                roleDescription = roleDescription,
                roleOrder = roleOrder,
                roleApplyButton = roleApplyButton
        )
    }

    /**
     * Rejects a null UserRoles; callers that need JSON null must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, userRoles: UserRoles?) {
        if (userRoles == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.userRoleIdAdapter.toJson(writer, userRoles.userRoleId)
            writer.name("tag")
            this.stringAdapter.toJson(writer, userRoles.userRoleTag)
            writer.name("tag_color_code")
            this.stringAdapter.toJson(writer, userRoles.tagColorCode)
            writer.name("name")
            this.stringAdapter.toJson(writer, userRoles.userRoleName)
            writer.name("description")
            this.stringAdapter.toJson(writer, userRoles.roleDescription)
            writer.name("order")
            this.userRoleIdAdapter.toJson(writer, userRoles.roleOrder)
            writer.name("button")
            this.roleApplyButtonAdapter.toJson(writer, userRoles.roleApplyButton)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 31 is the exact length of the resulting text.
        val stringBuilder = StringBuilder(31)
        stringBuilder.append("GeneratedJsonAdapter(").append("UserRoles").append(')')
        return stringBuilder.toString()
    }
}

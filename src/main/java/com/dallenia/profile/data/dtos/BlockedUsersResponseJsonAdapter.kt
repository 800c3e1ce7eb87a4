/*
 * Converts between JSON objects and BlockedUsersResponse. It reads only the "users" key and hands
 * the list to a Moshi adapter for MutableList<ParentTownUser>. fromJson records in mask0 whether
 * that key appeared, then either calls the constructor directly or uses a cached reflective
 * defaults constructor, so userList takes its declared default. toJson writes the single key back.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * BlockedUsersResponseJsonAdapter class should be used to map @see{BlockedUsersResponse} class with the JSON response.
 */

internal class BlockedUsersResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BlockedUsersResponse>() {
    private val options = JsonReader.Options.of("users")
    /**
     * Built for the parameterized type MutableList<ParentTownUser>, so each element passes through
     * whatever adapter Moshi supplies for ParentTownUser.
     */
    private val nullableListOfParentTownUserAdapter =
        moshi.adapter<MutableList<ParentTownUser>?>(
            Types.newParameterizedType(
                MutableList::class.java, ParentTownUser::class.java
            ), emptySet(), "userList"
        )

    @Volatile
    private var constructorRef:
            Constructor<BlockedUsersResponse>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"BlockedUsersResponse"})"

    override fun fromJson(reader: JsonReader): BlockedUsersResponse {
        // Bit 0 stands for userList; it is cleared once "users" has been read, whatever value the
        // list adapter returned.
        var mask0 = -1
        reader.beginObject()

        var userList: MutableList<ParentTownUser>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userList = nullableListOfParentTownUserAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"users": []} leaves mask0 at 0xfffffffe and takes this branch, while {}
        // keeps it at -1 and goes to the defaults constructor, which applies the null default.
        return if (mask0 == 0xfffffffe.toInt()) {
            BlockedUsersResponse(
                userList = userList
            )
        } else {
            // The signature is the list, the int mask and the marker; storing it after the first
            // lookup lets later calls skip reflection.
            val localConstructor: Constructor<BlockedUsersResponse> =
                this.constructorRef ?:
                BlockedUsersResponse::class.java.getDeclaredConstructor(
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                userList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BlockedUsersResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users")
        // The key is always written; a null list follows the writer's serializeNulls setting.
        nullableListOfParentTownUserAdapter.toJson(writer, value_.userList)
        writer.endObject()
    }
}

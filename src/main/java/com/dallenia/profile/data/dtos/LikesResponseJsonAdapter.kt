/*
 * Converts between JSON and LikesResponse, whose only key, users, holds an array of ParentTownUser
 * objects. fromJson reads that array through a list adapter and ignores other keys. When users is
 * absent it uses a cached reflective constructor so the declared default applies.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LikesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LikesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users")

    /**
     * Types.newParameterizedType builds the List<ParentTownUser> type, so Moshi supplies a
     * collection adapter that reads each array element with ParentTownUser's adapter.
     */
    private val userListAdapter: JsonAdapter<List<ParentTownUser>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ParentTownUser::class.java), emptySet(), "userList")

    @Volatile
    private var cachedConstructor: Constructor<LikesResponse>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LikesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LikesResponse {
        var userList: List<ParentTownUser>? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userList = userListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"users": []} clears bit 0, giving 0xfffffffe and an empty list, while {}
        // leaves mask0 at -1, so the constructor below defaults userList to null.
        return if (mask0 == 0xfffffffe.toInt()) {
            LikesResponse(
                userList = userList
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<LikesResponse> = this.cachedConstructor ?:
            LikesResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // Passes mask0 so the constructor applies defaults wherever bits are set; the final
            // null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(userList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LikesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users")
        userListAdapter.toJson(writer, value_.userList)
        writer.endObject()
    }
}

/*
 * Converts LikesResponse to and from JSON with Moshi, mapping the key "users" to userList through
 * a list adapter for ParentTownUser. fromJson tracks in a bit mask whether the key appeared. If it
 * did, it calls the primary constructor. If not, it calls the defaults-aware constructor through
 * reflection so that the declared default applies.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.profile.data.dtos.ParentTownUser
import java.lang.reflect.Constructor

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION")
class LikesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LikesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users")

    private val nullableListOfParentTownUserAdapter: JsonAdapter<List<ParentTownUser>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ParentTownUser::class.java), emptySet(), "userList")

    @Volatile
    private var constructorRef: Constructor<LikesResponse>? = null

    override fun fromJson(reader: JsonReader): LikesResponse {
        var userList: List<ParentTownUser>? = null

        // Only bit 0 matters here. It is cleared when "users" is read, even if the value is JSON
        // null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than "users" are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userList = nullableListOfParentTownUserAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means "users" was present. An empty object leaves the mask at -1 and takes
        // the reflective branch.
        return if (mask == 0xfffffffe.toInt()) {
            LikesResponse(
                    userList = userList
            )
        } else {
            // This constructor takes the list, the int mask and a marker. It is looked up once and
            // then cached in constructorRef.
            val localConstructor: Constructor<LikesResponse> =
                    this.constructorRef
                            ?: LikesResponse::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
            // The mask -1 has bit 0 set, so userList falls back to its default. The trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                    userList,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LikesResponse?) {
        // Top-level nulls are rejected, and callers must wrap the adapter in nullSafe() to allow
        // them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users")
        nullableListOfParentTownUserAdapter.toJson(writer, value_.userList)
        writer.endObject()
    }

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(LikesResponse)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LikesResponse").append(')')
    }
}

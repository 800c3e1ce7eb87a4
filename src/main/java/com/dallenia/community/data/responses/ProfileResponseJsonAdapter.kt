/*
 * Reads and writes ProfileResponse as a JSON object with one recognized key, "profile", and
 * delegates the nested value to Moshi's adapter for ParentTownUser. fromJson records in a bit mask
 * whether the key was seen. If it was, fromJson calls the primary constructor. If not, it
 * reflectively calls the mask-taking constructor so that the declared default for profile applies.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.profile.data.dtos.ParentTownUser
import java.lang.reflect.Constructor

class ProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profile")

    private val profileAdapter: JsonAdapter<ParentTownUser?> = moshi.adapter(ParentTownUser::class.java,
            emptySet(), "profile")

    /**
     * The reflective constructor is looked up once and cached here. Volatile lets other threads
     * see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileResponse>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProfileResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileResponse {
        var profile: ParentTownUser? = null

        // Bit 0 set means profile was not read, and -1 starts with every bit set. Reading the key
        // clears bit 0 and leaves 0xfffffffe, which is -2 and is the value tested after the loop.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    profile = profileAdapter.fromJson(reader)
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

        // Every property was present, so the primary constructor can be used directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return ProfileResponse(profile = profile)
        }

        val localConstructorRef = constructorRef
        return if (localConstructorRef == null) {
            val constructorRef =
                    ProfileResponse::class.java.getDeclaredConstructor(ParentTownUser::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
            // With mask -1 the constructor applies profile's default of null. The trailing null
            // fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            constructorRef.newInstance(profile, mask0, null)
        } else {
            localConstructorRef.newInstance(profile, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }
}

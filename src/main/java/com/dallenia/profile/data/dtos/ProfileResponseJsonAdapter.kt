/*
 * Reads and writes ProfileResponse JSON with Moshi, delegating the profile value to the
 * ParentTownUser adapter. fromJson tracks in a mask whether the profile key appeared. A present
 * key leads to a direct constructor call, while an absent key sends construction through the
 * cached synthetic defaults constructor so the declared null default applies.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profile")


    private val profileAdapter: JsonAdapter<ParentTownUser?> = moshi.adapter<ParentTownUser>(ParentTownUser::class.java,
        emptySet(), "profile")


    override fun toString(): String = "GeneratedJsonAdapter(" + "ProfileResponse" + ")"

    @Volatile
    private var constructorRef: Constructor<ProfileResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProfileResponse {
        reader.beginObject()
        var profile: ParentTownUser? = null

        // Bit 0 stays set until a profile key is seen; it is cleared even when that key's value is
        // null.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched keys lose both name and value, so extra fields in the response are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    profile = profileAdapter.fromJson(reader)
                    mask = mask and 0x0000_0000_1.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with bit 0 cleared: {"profile": null} matches and builds directly,
        // while {} leaves -1 and uses the reflective constructor, and both yield a null profile.
        if (mask == 0xFFFFFFFE.toInt()) {
            // All parameters with reflection default values are present.

            return ProfileResponse(profile = profile)
        } else {
            // Reflectively invoke the synthetic defaults constructor.

            val localConstructor: Constructor<ProfileResponse> = this.constructorRef ?:
            ProfileResponse::class.java.getDeclaredConstructor(ParentTownUser::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // With bit 0 set, the synthetic constructor ignores the passed value and applies the
            // default; the final null fills the marker parameter.
            return localConstructor.newInstance(profile, mask, null)
        }
    }


    @Throws(IOException::class)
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

/*
 * Reads and writes UserSettings as a JSON object with a single "anonymous" key, handing the nested
 * value to Moshi's adapter for Anonymous. fromJson records in a bitmask whether the key was seen.
 * If it was, fromJson calls the constructor directly; otherwise it calls the Kotlin
 * default-argument constructor by reflection, so the declared default applies. That constructor is
 * looked up once and cached in constructorRef.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("anonymous")

    private val anonymousAdapter: JsonAdapter<Anonymous?> = moshi.adapter(Anonymous::class.java,
            emptySet(), "anonymous")

    @Volatile
    private var constructorRef: Constructor<UserSettings>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("UserSettings")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UserSettings {
        reader.beginObject()
        var anonymous: Anonymous? = null
        // Bits left set mark properties absent from the JSON, so their defaults apply.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    anonymous = anonymousAdapter.fromJson(reader)
                    // Clearing bit 0 from -1 leaves -2, the value the check after the loop tests
                    // for.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // Example: input {} leaves mask0 at -1, so control falls through to the reflective call
        // with mask -1.
        if (mask0 == -2) {
            return UserSettings(
                anonymous = anonymous
            )
        }
        val localConstructor: Constructor<UserSettings> = constructorRef
            ?: UserSettings::class.java.getDeclaredConstructor(Anonymous::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the marker parameter, which only sets the synthetic
        // constructor's signature apart from the primary one.
        return localConstructor.newInstance(anonymous, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: UserSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("anonymous")
        anonymousAdapter.toJson(writer, value_.anonymous)
        writer.endObject()
    }
}

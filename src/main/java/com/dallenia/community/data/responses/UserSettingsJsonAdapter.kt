/*
 * Converts JSON objects with an optional anonymous key to UserSettings and back for Moshi.
 * fromJson skips every other key and clears bit 0 of a mask when anonymous is read. With the bit
 * cleared it calls the constructor directly; otherwise it calls the reflective constructor that
 * takes the mask, which is cached in constructorRef after the first lookup. toJson always writes
 * the anonymous key.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettings>() {
    /**
     * A single option, so selectName yields 0 for anonymous and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("anonymous")

    private val anonymousAdapter: JsonAdapter<Anonymous?> =
        moshi.adapter(Anonymous::class.java, emptySet(),
            "anonymous")

    /**
     * Volatile makes the cached constructor visible across threads; concurrent first calls may
     * both look it up, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<UserSettings>? = null

    @Override
    public override fun fromJson(reader: JsonReader): UserSettings {
        reader.beginObject()
        var anonymous: Anonymous? = null
        // Each field read clears its bit; with all bits cleared no defaults are needed
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value keeps the reader aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    anonymous = anonymousAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For {"anonymous": {...}} the mask becomes 0xfffffffe and the direct call runs. For {} it
        // stays -1, so the reflective constructor gets bit 0 set.
        if (mask0 == 0xfffffffe.toInt()) {
            return UserSettings(anonymous)
        } else {
            // The constructor signature is Anonymous, int mask, marker; the getDeclaredConstructor
            // lookup is skipped once constructorRef holds a value.
            val localConstructor: Constructor<UserSettings> =
                this.constructorRef ?: UserSettings::class.java.getDeclaredConstructor(
                    Anonymous::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                this.constructorRef = it }
            return localConstructor.newInstance(anonymous, mask0, null)
        }
    }

    @Override
    public override fun toJson(writer: JsonWriter, value_: UserSettings?) {
        if (value_ == null) {
            // Null is rejected; callers wanting null must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("anonymous")
        anonymousAdapter.toJson(writer, value_.anonymous)
        writer.endObject()
    }

    @Override
    public override fun toString(): String {
        // Builds the name GeneratedJsonAdapter(UserSettings).
        val stringBuilder0 = StringBuilder(34)
        stringBuilder0.append("GeneratedJsonAdapter(").append("UserSettings")
        stringBuilder0.append(')')
        return stringBuilder0.toString()
    }
}

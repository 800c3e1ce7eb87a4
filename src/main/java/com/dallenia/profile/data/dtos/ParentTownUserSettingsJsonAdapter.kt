/*
 * Converts ParentTownUserSettings to and from JSON objects with the keys type, name, key and
 * value, using one shared String adapter for all four. fromJson skips unknown keys and clears one
 * bit of a mask for each known key it reads. The mask then chooses the constructor: the primary
 * one when all four keys appeared, otherwise the synthetic defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson writes the four keys in a fixed order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ParentTownUserSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParentTownUserSettings>() {
    /**
     * Positions in this list are the indexes that selectName returns, which the when branches in
     * fromJson use: type 0, name 1, key 2, value 3.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "name", "key", "value")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )
    /**
     * Volatile, so a constructor looked up on one thread is visible to the others. If two threads
     * race, the worst case is a repeated lookup.
     */
    @Volatile
    var constructorRef: Constructor<ParentTownUserSettings>? =
        null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ParentTownUserSettings {
        var type: String? = null
        var name: String? = null
        var key: String? = null
        var value: String? = null
        // Starts with all bits set, and reading the key at index i clears bit i. For example,
        // reading only type and value gives -1 and not 1 and not 8, which is -10, so the
        // reflective branch runs.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options. Skipping both the name and its value keeps the
            // reader aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    key = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    value = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // All four fields present: no defaults needed, use the primary constructor
        return when (mask) {
            -16 -> {
                // -16 is -1 with bits 0 to 3 cleared, the only mask reached when every key was
                // read.
                ParentTownUserSettings(type, name, key, value)
            }
            else -> {
                // The synthetic constructor takes the mask as a trailing int plus a marker. Each
                // set bit tells it to use that parameter's Kotlin default, here null, instead of
                // the passed argument.
                @Suppress("LocalVariableName")
                val localConstructor = constructorRef
                    ?: ParentTownUserSettings::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
                // The trailing null fills the marker parameter.
                localConstructor.newInstance(type, name, key, value, mask, null)
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ParentTownUserSettings?) {
        // A null object is rejected rather than written as JSON null, so callers that need nulls
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is only an initial capacity hint for the builder.
        return StringBuilder(44).append("GeneratedJsonAdapter(")
            .append("ParentTownUserSettings").append(')').toString()
    }
}

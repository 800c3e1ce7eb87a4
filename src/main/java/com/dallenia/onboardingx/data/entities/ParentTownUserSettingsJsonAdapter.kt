/*
 * Reads and writes the four string fields of ParentTownUserSettings as a JSON object keyed "type",
 * "name", "key" and "value". fromJson records in a bit mask which keys appeared. When all four
 * did, it calls the plain constructor. Otherwise it calls the Kotlin default-argument constructor
 * through reflection, so absent fields get their declared defaults. That constructor is looked up
 * once and cached in constructorRef, and toJson writes all four names in a fixed order.
 */
package com.dallenia.onboardingx.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] implementation for parsing and adapting the JSON for [ParentTownUserSettings].
 */
class ParentTownUserSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownUserSettings>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * reordering this list must be matched there.
     */
    private val options: Options = Options.of(
        "type",
        "name",
        "key",
        "value"
    )

    /**
     * One adapter serves all four fields; "type" is only the field name passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Filled on the first fallback lookup and volatile so other threads see the cached
     * constructor, though two threads may both look it up before either writes it.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownUserSettings>? = null

    override fun fromJson(reader: JsonReader): ParentTownUserSettings {
        reader.beginObject()

        var type: String? = null
        var name: String? = null
        var key: String? = null
        var value: String? = null

        // Starts with every bit set, and bits 0 to 3 are cleared when type, name, key and value
        // are read. A key sent as JSON null still clears its bit, so null is passed rather than
        // the default.
        var mask = -1
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    key = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    value = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // All four low bits cleared means every key was present. For example, if only type and key
        // are present the mask is 0xfffffffa; bits 1 and 3 are still set, so name and value take
        // their defaults through the reflective path.
        if (mask == 0xfffffff0.toInt()) {
            return ParentTownUserSettings(
                type,
                name,
                key,
                value
            )
        }
        // Kotlin's synthetic constructor takes the real arguments, then the mask where a set bit
        // asks for the default, then a marker that is passed as null.
        val localConstructor: Constructor<ParentTownUserSettings> = this.constructorRef ?: ParentTownUserSettings::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            type,
            name,
            key,
            value,
            mask,
            null
        )
    }

    /**
     * A null object is rejected, while null fields inside it are handed to stringAdapter
     * unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: ParentTownUserSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("key")
        stringAdapter.toJson(writer, value_.key)

        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is exact at 21 + 22 + 1 = 44 characters, so the builder never has to grow.
        val capacity = "GeneratedJsonAdapter(".length + "ParentTownUserSettings".length + 1
        return StringBuilder(capacity).append("GeneratedJsonAdapter(").append("ParentTownUserSettings").append(')').toString()
    }
}

/*
 * Converts between JSON objects and CheckMobileResponse with Moshi, where the four integer fields
 * and the two string fields may each be absent or null. Reading records in a bit mask which of the
 * six keys appeared. When all of them appeared it calls the ordinary constructor; otherwise it
 * looks up, caches and calls by reflection a constructor that also takes that mask. Writing emits
 * the six keys in a fixed order and passes null values on to the value adapters.
 */
package com.dallenia.userverification.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckMobileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckMobileResponse>() {
    /**
     * selectName returns positions in this list, so the when branches 0 to 5 in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "is_valid", "is_verified", "is_match", "tm_status_code", "tm_status_message")

    /**
     * Uses the boxed Integer type, so a JSON null reads as null instead of failing, and the four
     * integer fields stay nullable.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tmStatusCode")

    /**
     * This is filled on the first read that lacks a key. Two threads may both look it up before
     * either stores it, and each then stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CheckMobileResponse>? = null

    /**
     * Capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): kotlin.String {
        val sb = kotlin.text.StringBuilder(41)
                .append("GeneratedJsonAdapter(").append("CheckMobileResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): CheckMobileResponse {
        reader.beginObject()

        // each property read clears its bit; -64 means all six were present
        var mask0 = -1

        var count: Int? = null
        var isValid: Int? = null
        var isVerified: Int? = null
        var isMatch: Int? = null
        var tmStatusCode: String? = null
        var tmStatusMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, and a repeated known
                    // key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = intAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isValid = intAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isVerified = intAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isMatch = intAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    tmStatusCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    tmStatusMessage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // Example: if only count and is_valid are present, bits 1 and 2 are cleared from -1,
        // giving -4. That is not -64, so the reflective branch runs with mask -4.
        return if (mask0 == 0xffffffc0.toInt()) {
            CheckMobileResponse(
                    count,
                    isValid,
                    isVerified,
                    isMatch,
                    tmStatusCode,
                    tmStatusMessage
            )
        } else {
            // The volatile field is read once into a local so the null test and the later use see
            // the same reference.
            val localConstructorRef = constructorRef
            val constructor = localConstructorRef ?: CheckMobileResponse::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java,
                    java.lang.Integer::class.java,
                    java.lang.Integer::class.java,
                    java.lang.Integer::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Arguments follow the looked-up signature: the six values, the mask whose still-set
            // bits mark the absent keys, and null in the marker slot.
            constructor.newInstance(
                    count,
                    isValid,
                    isVerified,
                    isMatch,
                    tmStatusCode,
                    tmStatusMessage,
                    mask0,
                    null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value: CheckMobileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null field values still go through the value adapters, and whether their names appear in
        // the output then depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("is_valid")
        intAdapter.toJson(writer, value.isValid)
        writer.name("is_verified")
        intAdapter.toJson(writer, value.isVerified)
        writer.name("is_match")
        intAdapter.toJson(writer, value.isMatch)
        writer.name("tm_status_code")
        stringAdapter.toJson(writer, value.tmStatusCode)
        writer.name("tm_status_message")
        stringAdapter.toJson(writer, value.tmStatusMessage)
        writer.endObject()
    }


}

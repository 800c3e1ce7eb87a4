/*
 * Converts between JSON objects and CheckEmailResponse with Moshi, mapping seven snake_case keys
 * onto the properties. fromJson matches each key to an index in options, reads its value with the
 * shared Int or String adapter, and clears that key's bit in a mask. When all seven keys were seen
 * it calls the primary constructor; otherwise it uses a defaults constructor found by reflection
 * and cached in constructorRef. toJson writes the same seven keys in a fixed order.
 */
package com.dallenia.userverification.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckEmailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckEmailResponse>() {
    /**
     * The order of these names sets the indexes that selectName returns, so it must match the when
     * branches in fromJson and the mask bits they clear.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("email_count", "count",
            "is_valid", "is_verified", "tm_status_code", "tm_status_message", "email")

    @JvmField
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "emailCount")

    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "tmStatusCode")

    /**
     * Volatile lets other threads see a constructor cached by one thread; two threads that both
     * read a partial object for the first time may each do the lookup.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<CheckEmailResponse>? = null

    override fun fromJson(reader: JsonReader): CheckEmailResponse {
        var emailCount: Int? = null
        var count: Int? = null
        var isValid: Int? = null
        var isVerified: Int? = null
        var tmStatusCode: String? = null
        var tmStatusMessage: String? = null
        var email: String? = null
        // Each cleared bit marks a property read from JSON; -128 means all seven were present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and since its bit is already
                    // clear the mask stays the same.
                    emailCount = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    count = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    isValid = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()

                }
                3 -> {
                    isVerified = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    tmStatusCode = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    tmStatusMessage = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Example: a body with only email_count and email clears bits 0 and 6. That leaves
        // 0xFFFFFFBE (-66), so the reflective path is taken.
        if (mask == -128) {
            return CheckEmailResponse(emailCount, count, isValid, isVerified,
                    tmStatusCode, tmStatusMessage, email)
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<CheckEmailResponse> = this.constructorRef
                ?: CheckEmailResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Bits still set in the mask tell the constructor which arguments to replace with their
        // declared defaults, which are all null here; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(emailCount, count, isValid, isVerified,
                tmStatusCode, tmStatusMessage, email, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CheckEmailResponse?) {
        // The adapter handles only non-null values; a nullable value has to go through nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email_count")
        // Each name is written even when its value is null, and whether a null property shows up
        // in the output depends on the writer's serializeNulls setting.
        intAdapter.toJson(writer, value.emailCount)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("is_valid")
        intAdapter.toJson(writer, value.isValid)
        writer.name("is_verified")
        intAdapter.toJson(writer, value.isVerified)
        writer.name("tm_status_code")
        stringAdapter.toJson(writer, value.tmStatusCode)
        writer.name("tm_status_message")
        stringAdapter.toJson(writer, value.tmStatusMessage)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(CheckEmailResponse)"; 40 is only the starting buffer
        // capacity.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
                    .append("CheckEmailResponse")
                    .append(')')
        }
    }
}

/*
 * Converts FormUrls to and from a JSON object with the single key vip_signup_form. fromJson reads
 * the object's keys into a local string and records in a bitmask whether the key was seen. It then
 * calls either the plain constructor or a reflective constructor that lets the Kotlin default
 * apply. toJson always writes the key.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormUrls>() {
    /**
     * selectName returns 0 for vip_signup_form and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vip_signup_form")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vipSignUpForm")

    /**
     * Filled on the first reflective use and reused after that; Volatile makes the stored
     * reference visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FormUrls>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FormUrls").append(')')
    }

    override fun fromJson(reader: JsonReader): FormUrls {
        var vipSignUpForm: String? = null
        // All bits start set, and bit 0 is cleared once vip_signup_form is read. So
        // {"vip_signup_form":"x"} leaves 0xfffffffe, and {} leaves -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the empty
                    // default.
                    vipSignUpForm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipSignUpForm", "vip_signup_form", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are consumed and ignored, so extra server
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A set bit in mask0 means the property was absent and the default constructor value applies
        return if (mask0 == 0xfffffffe.toInt()) {
            FormUrls(
                vipSignUpForm = vipSignUpForm as String
            )
        } else {
            // The key was absent, so this uses the Kotlin default-argument constructor, which
            // takes the value, the mask and a marker. Bit 0, still set, makes it ignore the null
            // and use the empty string.
            val localConstructor = constructorRef ?:
                    FormUrls::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            localConstructor.newInstance(
                vipSignUpForm,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FormUrls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vip_signup_form")
        stringAdapter.toJson(writer, value.vipSignUpForm)
        writer.endObject()
    }
}

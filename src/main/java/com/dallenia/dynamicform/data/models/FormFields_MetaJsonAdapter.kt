/*
 * Maps FormFields.Meta to and from a JSON object of eight keys, all optional on input. fromJson
 * records each key it sees by clearing one bit of mask. When every key was present it calls the
 * regular constructor. Otherwise it calls a reflective defaults constructor, passing mask so
 * Kotlin substitutes declared defaults for the parameters whose bits are still set. That
 * constructor is looked up once and kept in constructorRef, and toJson passes each property to its
 * adapter under the same JSON names fromJson reads.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormFields_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<FormFields.Meta>() {
    @Volatile
    @JvmField
    var constructorRef: Constructor<FormFields.Meta>? = null
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("label", "placeholder", "digit_count", "pin_expiry", "target_url", "target_title", "token", "is_verified")
    /**
     * Shared by all six string properties; whatever it returns, null included, is kept as the
     * property value.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "digitCount")

    override fun fromJson(reader: JsonReader): FormFields.Meta {
        var label: String? = null
        var placeholder: String? = null
        // Zero is only a placeholder: if digit_count is absent its bit stays set, and the defaults
        // constructor uses the declared default instead of this value.
        var digitCount: Int = 0
        var pinExpiry: Int = 0
        var targetUrl: String? = null
        var targetTitle: String? = null
        var token: String? = null
        var isVerified: String? = null
        // One bit per property; a cleared bit means the property was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the object gets null rather
                    // than the property's default.
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    placeholder = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // Int properties reject a JSON null with a Moshi error naming both the Kotlin
                    // and the JSON name.
                    digitCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("digitCount",
                            "digit_count", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    pinExpiry = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinExpiry",
                            "pin_expiry", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    targetTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    token = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    isVerified = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low eight bits cleared is -256, so this holds only when all eight keys
        // appeared. Example: JSON with only label and digit_count clears bits 0x1 and 0x4, giving
        // mask -6, and falls through to the reflective path.
        if (mask == -256) {
            return FormFields.Meta(
                label,
                placeholder,
                digitCount,
                pinExpiry,
                targetUrl,
                targetTitle,
                token,
                isVerified
            )
        }
        // Some properties were absent: the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<FormFields.Meta> = this.constructorRef
                ?: FormFields.Meta::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the defaults constructor's signature: the eight values, then mask, then
        // null for the marker parameter.
        return localConstructor.newInstance(
            label,
            placeholder,
            digitCount,
            pinExpiry,
            targetUrl,
            targetTitle,
            token,
            isVerified,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormFields.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, using the JSON names rather than the
        // Kotlin property names.
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("placeholder")
        stringAdapter.toJson(writer, value_.placeholder)
        writer.name("digit_count")
        intAdapter.toJson(writer, value_.digitCount)
        writer.name("pin_expiry")
        intAdapter.toJson(writer, value_.pinExpiry)
        writer.name("target_url")
        stringAdapter.toJson(writer, value_.targetUrl)
        writer.name("target_title")
        stringAdapter.toJson(writer, value_.targetTitle)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("is_verified")
        stringAdapter.toJson(writer, value_.isVerified)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("FormFields.Meta")
        append(')')
    }
}

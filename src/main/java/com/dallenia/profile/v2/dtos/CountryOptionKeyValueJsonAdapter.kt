/*
 * Converts CountryOptionKeyValue to and from JSON with Moshi. fromJson matches the five wire names
 * by index, clears one mask bit per field it reads, and rejects a null result for either length
 * field. If all five fields arrived it calls the constructor directly; otherwise it hands the mask
 * to the reflected default-argument constructor so absent fields take their declared defaults.
 * toJson writes every field back under its wire name.
 */
package com.dallenia.profile.v2.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryOptionKeyValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CountryOptionKeyValue>() {

    private val options: JsonReader.Options = JsonReader.Options.of("option_key", "option_value",
            "option_iso_code", "min_length", "max_length")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "optionKey")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "minLength")

    @Volatile
    private var constructorRef: Constructor<CountryOptionKeyValue>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CountryOptionKeyValue").append(')')
    }

    override fun fromJson(reader: JsonReader): CountryOptionKeyValue {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        // These 0 values are placeholders only: when a length field is absent its mask bit stays
        // set and the default constructor uses the declared default instead of the passed value.
        var result3: Int? = 0
        var result4: Int? = 0
        // Bits 1, 2, 4, 8 and 0x10 track option_key, option_value, option_iso_code, min_length and
        // max_length in that order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Whatever this reads, even null, clears the bit, so a null result stays null
                    // rather than becoming the "in" default.
                    result2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // A null result fails parsing via Util.unexpectedNull rather than falling back
                    // to the default, since the property is a non-null Int.
                    result3 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minLength",
                            "min_length", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    result4 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLength",
                            "max_length", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"option_key":"x","min_length":3} leaves mask0 = ~(1|8) = ~9, so the else
        // branch yields optionValue null, optionIsoCode "in", minLength 3 and maxLength 12.
        if (mask0 == 0x1f.inv()) {
            return CountryOptionKeyValue(
                optionKey = result0 as String?,
                optionValue = result1 as String?,
                optionIsoCode = result2 as String?,
                minLength = result3!!,
                maxLength = result4!!
            )
        } else {
            val localConstructor: Constructor<CountryOptionKeyValue> =
                    this.constructorRef ?: CountryOptionKeyValue::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The final null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(result0, result1, result2, result3, result4, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CountryOptionKeyValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option_key")
        stringAdapter.toJson(writer, value.optionKey)
        writer.name("option_value")
        stringAdapter.toJson(writer, value.optionValue)
        writer.name("option_iso_code")
        stringAdapter.toJson(writer, value.optionIsoCode)
        writer.name("min_length")
        intAdapter.toJson(writer, value.minLength)
        writer.name("max_length")
        intAdapter.toJson(writer, value.maxLength)
        writer.endObject()
    }
}

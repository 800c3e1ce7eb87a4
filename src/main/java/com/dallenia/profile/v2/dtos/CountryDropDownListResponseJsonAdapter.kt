/*
 * Converts CountryDropDownListResponse to and from JSON with Moshi. fromJson matches the three
 * wire names by index, notes in a bit mask whether "value" was read, then builds through the plain
 * constructor or, if "value" was absent, through the reflected and cached default-argument
 * constructor. toJson writes all three fields back under the same names.
 */
package com.dallenia.profile.v2.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryDropDownListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CountryDropDownListResponse>() {

    /**
     * Name order sets the index selectName returns, so it must match the when branches in
     * fromJson: key 0, label 1, value 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "label", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "key")

    private val listOfTAdapter: JsonAdapter<List<CountryOptionKeyValue>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CountryOptionKeyValue::class.java
        ), emptySet(), "valueList")

    @Volatile
    private var constructorRef: Constructor<CountryDropDownListResponse>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CountryDropDownListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CountryDropDownListResponse {
        var result0: String? = null
        var result1: String? = null
        var result2: List<CountryOptionKeyValue>? = null
        // All bits start set and a read clears one; only bit 2 (value 4) matters, for valueList,
        // the sole parameter with a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                }
                2 -> {
                    result2 = listOfTAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "value" present mask0 is ~4 and the plain constructor runs; for
        // {"key":"a"} it stays -1, so valueList gets its default null.
        if (mask0 == 4.inv()) {
            return CountryDropDownListResponse(
                key = result0 as String?,
                label = result1 as String?,
                valueList = result2 as List<CountryOptionKeyValue>?
            )
        } else {
            // Concurrent first calls may each resolve the constructor, which only repeats the
            // lookup; the Int and marker types match the default-argument constructor signature.
            val localConstructor: Constructor<CountryDropDownListResponse> = this.constructorRef ?:
            CountryDropDownListResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(result0, result1, result2, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CountryDropDownListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("value")
        listOfTAdapter.toJson(writer, value.valueList)
        writer.endObject()
    }
}

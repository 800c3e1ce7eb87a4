/*
 * Moshi adapter that maps Greeting to a JSON object with description and title strings. fromJson
 * clears one mask bit for each key it sees. It builds the object directly when both keys are
 * present and through the default-argument constructor otherwise. toJson writes both keys in
 * order.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GreetingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Greeting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description", "title")

    /**
     * One adapter serves both properties, since each is a String.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<Greeting>? = null

    override fun fromJson(reader: JsonReader): Greeting {
        var description: String? = null
        var title: String? = null
        // Each bit cleared in the mask marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws instead of falling back to the empty
                    // default; only an absent key gets the default.
                    description = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are clear, so both keys were read and the casts cannot
        // meet null.
        if (mask0 == 0xfffffffc.toInt()) {
            return Greeting(
                    description = description as String,
                    title = title as String
            )
        }
        // Properties missing from the JSON take the constructor's default values.
        val localConstructor: Constructor<Greeting> = this.constructorRef
                ?: Greeting::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // For input holding only title, mask0 is 0xfffffffe. Bit 0 is still set, so description
        // takes its empty-string default while title keeps the parsed value.
        return localConstructor.newInstance(description, title, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Greeting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Greeting").append(')')
    }
}

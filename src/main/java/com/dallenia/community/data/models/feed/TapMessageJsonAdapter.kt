/*
 * Converts TapMessage to and from a JSON object with text and information_text keys, sharing one
 * nullable string adapter for both. fromJson clears one mask bit for each field it reads. It uses
 * the two-argument constructor when both fields appeared, or otherwise a cached reflective
 * constructor that applies defaults for the missing ones. Unknown keys are skipped.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TapMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TapMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "information_text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<TapMessage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TapMessage)"

    override fun fromJson(reader: JsonReader): TapMessage {
        var text: String? = null
        var informationText: String? = null
        // Bit 0 stands for text and bit 1 for information_text; a set bit means that field was
        // absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    informationText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, JSON with only text gives 0xfffffffe, so informationText falls back to its
        // default of null.
        return if (mask0 == 0xfffffffc.toInt()) {
            TapMessage(text, informationText)
        } else {
            // The Int parameter carries the mask and the marker is passed as null; the constructor
            // is cached after the first lookup.
            val localConstructor: Constructor<TapMessage> = this.constructorRef ?: TapMessage::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(text, informationText, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TapMessage?) {
        // Null values are rejected here, so callers that want null output must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("information_text")
        nullableStringAdapter.toJson(writer, value_.informationText)
        writer.endObject()
    }
}

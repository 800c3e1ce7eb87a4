/*
 * Reads and writes TapMessage as a JSON object with keys text and information_text. fromJson
 * records which keys appeared in a bit mask. When a key is absent, it builds the object through
 * the Kotlin defaults constructor, which is found by reflection and then cached. toJson writes
 * both keys in a fixed order and rejects a null value.
 */
package com.dallenia.community.data.dtos.feed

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

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "text")

    @Volatile
    private var constructorRef: Constructor<TapMessage>? = null

    override fun fromJson(reader: JsonReader): TapMessage {
        var text: String? = null
        var informationText: String? = null
        reader.beginObject()
        // Bit 0 stands for text and bit 1 for informationText. All bits start set, and a bit is
        // cleared when its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    informationText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys arrived. Example: an empty JSON object leaves mask0 at -1
        // with bits 0 and 1 still set, so both properties take their null defaults through the
        // reflective path.
        return if (mask0 == 0xfffffffc.toInt()) {
            TapMessage(
                text = text,
                informationText = informationText
            )
        } else {
            // The first lookup is stored in constructorRef, so later calls skip
            // getDeclaredConstructor.
            val localConstructor = constructorRef ?:
                    TapMessage::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
            }
            localConstructor.newInstance(
                text,
                informationText,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TapMessage?) {
        // Nullable input has to go through nullSafe(), which deals with null before it reaches
        // this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("information_text")
        stringAdapter.toJson(writer, value_.informationText)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TapMessage").append(')')
    }
}

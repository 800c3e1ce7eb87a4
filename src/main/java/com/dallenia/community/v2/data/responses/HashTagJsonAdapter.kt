/*
 * Converts between JSON objects and HashTag for Moshi. fromJson reads the keys, clears a bit in a
 * mask for each constructor parameter it sees, and then builds the result either through the plain
 * constructor or through Kotlin's synthetic defaults constructor. toJson writes label back. Both
 * directions pass the string itself to a nullable String adapter taken from Moshi.
 */
package com.dallenia.community.v2.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HashTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HashTag>() {
    /**
     * selectName gives 0 for "label" and -1 for any key not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<HashTag>? = null

    /**
     * The capacity 29 is the exact length of "GeneratedJsonAdapter(HashTag)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("HashTag").append(')')
    }

    override fun fromJson(reader: JsonReader): HashTag {
        var label: String? = null
        // -1 sets every bit, and bit 0 stays set until label has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here still counts as present, so bit 0 is cleared with label
                    // left null.
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // The value of an unknown key is skipped as well, so the reader is left at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"label":"x"} leaves -2 (0xfffffffe) and takes the plain constructor, while {} leaves -1
        // and takes the branch below.
        if (mask0 == 0xfffffffe.toInt()) {
            return HashTag(
                label = label
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<HashTag> = constructorRef ?:
                    HashTag::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).apply {
                        // The constructor is cached so later calls skip the reflective lookup, and
                        // @Volatile makes the stored reference visible to other threads.
                        constructorRef = this
                    }
            // Set bits in the mask tell the constructor which parameters get their default values,
            // and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                label,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HashTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}

/*
 * Moshi adapter converting Booth to and from a JSON object with one "id" key, handing the string
 * value to the adapter Moshi supplies for String?. Unknown keys are skipped, and a bitmask records
 * whether id appeared, which decides how Booth is built.
 */
package com.dallenia.privario.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoothJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Booth>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorCache: Constructor<Booth>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Booth").append(')')
    }

    override fun fromJson(reader: JsonReader): Booth {
        var id: String? = null
        // Bit 0 set means id has not been read yet; clearing it turns -1 into -2.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A repeated key just overwrites id, so the last value wins.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Key present, even with a JSON null value: plain constructor call.
        if (mask0 == -0x2) {
            return Booth(
                id = id
            )
        } else {
            // Key absent: the synthetic defaults constructor receives the mask and applies id's
            // default; the lookup is cached, and concurrent first calls merely repeat it.
            val localConstructor: Constructor<Booth> = this.constructorCache ?:
            Booth::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return localConstructor.newInstance(
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Booth?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}

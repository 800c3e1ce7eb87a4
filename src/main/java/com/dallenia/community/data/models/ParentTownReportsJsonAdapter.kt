/*
 * Converts ParentTownReports to and from a JSON object with the keys "id" and "reason" through
 * Moshi. fromJson reads the keys in any order, skips unknown ones and records each key it sees by
 * clearing a bit in a mask. If both keys were seen, it calls the two-argument constructor
 * directly. Otherwise it looks up the constructor that also takes the mask and a marker, caches
 * it, and passes the mask so that parameters which were not read take their declared defaults.
 * toJson always writes both keys, with reason written as JSON null when it is null.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonDataException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParentTownReportsJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownReports>() {
    /**
     * selectName returns 0 for "id" and 1 for "reason", matching the branches below, and returns
     * -1 for any other name.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "reason")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reason")

    /**
     * Cached for later calls; if two threads race, each looks up and stores an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownReports>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ParentTownReports" + ')'
    }

    override fun fromJson(reader: JsonReader): ParentTownReports {
        var result: Int
        var id: Int = 0
        var reason: String? = null
        // Each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id throws instead of leaving the value at 0.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "id", reader)
                    // Clears bit 0: -1 and not 1 gives -2.
                    result = mask0 and 1.inv()
                    mask0 = result
                }
                1 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    result = mask0 and 2.inv()
                    mask0 = result
                }
            }
        }
        reader.endObject()
        // Both parameters were read, so no defaults are needed
        if (mask0 == -4) {
            return ParentTownReports(id, reason)
        }
        val localConstructor: Constructor<ParentTownReports> = constructorRef ?:
        ParentTownReports::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
        // For example, a mask of -2 means only id was read, so bit 1 stays set and the constructor
        // uses reason's default; null fills the marker slot.
        return localConstructor.newInstance(id, reason, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ParentTownReports?) {
        // Throws rather than writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}

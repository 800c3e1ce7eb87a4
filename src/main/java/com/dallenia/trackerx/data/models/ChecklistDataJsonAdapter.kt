/*
 * Reads and writes ChecklistData as a JSON object keyed total_count, marked_count and label.
 * fromJson clears one bit of an int mask for each key it reads. It then calls the primary
 * constructor when all three keys were seen, or otherwise a cached reflective default-argument
 * constructor that is given that mask. toJson always writes the three keys in one fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChecklistDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistData>() {
    /**
     * Key order here fixes the indices selectName returns: 0 for total_count, 1 for marked_count
     * and 2 for label.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_count", "marked_count", "label")

    /**
     * One boxed Int adapter serves both count keys, so a JSON null can arrive as a null Int.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "totalCount"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "label"
    )

    /**
     * The constructor is looked up once and reused; concurrent first calls may each resolve it,
     * which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChecklistData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChecklistData)"

    override fun fromJson(reader: JsonReader): ChecklistData {
        reader.beginObject()
        var totalCount: Int? = null
        var markedCount: Int? = null
        var label: String? = null
        // A cleared bit marks a property that was read; -8 means all three were present
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalCount = intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    markedCount = intAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == -8) {
            return ChecklistData(
                totalCount = totalCount,
                markedCount = markedCount,
                label = label
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor = this.constructorRef
                ?: ChecklistData::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // In the final int, a set bit means that parameter takes its default. With only label
            // present, mask is -1 and not 4 = -5, so bits 0 and 1 stay set and both counts get
            // their null defaults.
            localConstructor.newInstance(totalCount, markedCount, label, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChecklistData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("marked_count")
        intAdapter.toJson(writer, value.markedCount)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}

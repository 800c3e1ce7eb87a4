/*
 * Converts KickSave.CountedKicks to and from a JSON object with five string members, and one
 * String adapter reads and writes all of them. fromJson matches member names against a prebuilt
 * options table, stores each value in a local and clears one bit of mask0 for each member it sees.
 * It then calls the constructor directly when every member appeared, or otherwise calls a
 * reflective defaults constructor that it caches. toJson rejects a null value and writes the five
 * members in a fixed order.
 */
package com.dallenia.telbedex.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KickSave_CountedKicksJsonAdapter(moshi: Moshi) :
    JsonAdapter<KickSave.CountedKicks>() {
    /**
     * Index order here is what selectName returns, so positions 0 to 4 must stay in step with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "countedKicks",
            "reportedKicks",
            "sessionId",
            "startTime",
            "date"
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "countedKicks"
    )

    @Volatile
    private var cachedConstructor: Constructor<KickSave.CountedKicks>? = null

    override fun fromJson(reader: JsonReader): KickSave.CountedKicks {
        var countedKicks: String? = null
        var reportedKicks: String? = null
        var sessionId: String? = null
        var startTime: String? = null
        var date: String? = null
        // Starts as all ones, and each member found clears its bit (countedKicks is bit 0 through
        // date at bit 4), so a bit still set means that parameter was absent; any value read, null
        // included, counts as present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    countedKicks = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    reportedKicks = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    startTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    date = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every member appeared; for
        // example, JSON with only countedKicks and date gives 0xffffffee, so bits 1 to 3 stay set
        // and the reflective path below runs.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters present, invoke constructor directly
            return KickSave.CountedKicks(
                countedKicks = countedKicks,
                reportedKicks = reportedKicks,
                sessionId = sessionId,
                startTime = startTime,
                date = date
            )
        }
        // Kotlin's synthetic constructor takes the five values, the mask and a marker; parameters
        // whose mask bit is set get their declared defaults instead of the null passed for them.
        val localConstructor: Constructor<KickSave.CountedKicks> = this.cachedConstructor ?: KickSave.CountedKicks::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.cachedConstructor = it }
        return localConstructor.newInstance(
            countedKicks,
            reportedKicks,
            sessionId,
            startTime,
            date,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: KickSave.CountedKicks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countedKicks")
        stringAdapter.toJson(writer, value_.countedKicks)
        writer.name("reportedKicks")
        stringAdapter.toJson(writer, value_.reportedKicks)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("startTime")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KickSave.CountedKicks)"
}

/*
 * Reads and writes KickStatsMonth as a JSON object, with five string members through one String
 * adapter and sessionDetails through a list adapter for CountedKick. fromJson tracks in mask0
 * which members appeared and rejects a null sessionDetails. It then calls the primary constructor
 * when all six members were present, or a cached reflective defaults constructor otherwise, so
 * absent strings become "" and an absent list becomes empty. toJson refuses a null object and
 * writes all six members in declaration order.
 */
package com.dallenia.telbedex.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KickStatsMonthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KickStatsMonth>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "average",
        "highest",
        "lowest",
        "maxDate",
        "minDate",
        "sessionDetails"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "average"
    )

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for the CountedKick
     * elements rather than treating the value as a raw List.
     */
    private val sessionDetailsAdapter: JsonAdapter<List<KickStatsMonth.CountedKick>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            KickStatsMonth.CountedKick::class.java
        ), emptySet(), "sessionDetails"
    )


    @Volatile
    private var cachedConstructor: Constructor<KickStatsMonth>? = null

    override fun toString(): String = "GeneratedJsonAdapter(KickStatsMonth)"

    override fun fromJson(reader: JsonReader): KickStatsMonth {
        var average: String? = null
        var highest: String? = null
        var lowest: String? = null
        var maxDate: String? = null
        var minDate: String? = null
        var sessionDetails: List<KickStatsMonth.CountedKick>? = null
        // Bits 0 to 5 follow the options order, average through sessionDetails; reading a member
        // clears its bit, and a string member read as null still counts as present, so it replaces
        // the "" default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Members not listed in options are consumed whole, name and value, so extra
                    // members in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    average = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    highest = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    lowest = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    maxDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    minDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    // The property is non-nullable, so an explicit JSON null fails here with an
                    // unexpected-null error naming the member instead of being stored.
                    sessionDetails = sessionDetailsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sessionDetails",
                            "sessionDetails",
                            reader
                        )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

            }
        }
        reader.endObject()
        // 0xffffffc0 means all six low bits are cleared; sessionDetails cannot be null at this
        // point because bit 5 is cleared only after a non-null list was assigned.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters present, invoke constructor directly
            return KickStatsMonth(
                average = average,
                highest = highest,
                lowest = lowest,
                maxDate = maxDate,
                minDate = minDate,
                sessionDetails = sessionDetails!!
            )
        }
        // Example: JSON holding only average and sessionDetails leaves mask0 at 0xffffffde, so
        // highest, lowest, maxDate and minDate take "" from the constructor's defaults and the
        // nulls passed for them are ignored.
        val localConstructor: Constructor<KickStatsMonth> = cachedConstructor
            ?: KickStatsMonth::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        return localConstructor.newInstance(
            average,
            highest,
            lowest,
            maxDate,
            minDate,
            sessionDetails,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, monthStats: KickStatsMonth?) {
        if (monthStats == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("average")
        stringAdapter.toJson(writer, monthStats.average)
        writer.name("highest")
        stringAdapter.toJson(writer, monthStats.highest)
        writer.name("lowest")
        stringAdapter.toJson(writer, monthStats.lowest)
        writer.name("maxDate")
        stringAdapter.toJson(writer, monthStats.maxDate)
        writer.name("minDate")
        stringAdapter.toJson(writer, monthStats.minDate)
        writer.name("sessionDetails")
        sessionDetailsAdapter.toJson(writer, monthStats.sessionDetails)
        writer.endObject()
    }

}

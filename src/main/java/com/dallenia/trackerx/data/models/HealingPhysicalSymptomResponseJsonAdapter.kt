/*
 * Reads and writes HealingPhysicalSymptomResponse as a JSON object with the keys card_info and
 * physicalSymptoms, handing each value to a nested Moshi adapter. fromJson gathers both values and
 * then builds the object in one of two ways. When physicalSymptoms was read, it uses the plain
 * constructor. When physicalSymptoms was absent, it uses a reflective constructor that lets Kotlin
 * apply that parameter's default. The reflective constructor is looked up on first need and kept
 * in cachedConstructor for later calls.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HealingPhysicalSymptomResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HealingPhysicalSymptomResponse>() {
    /**
     * Written and read without a lock, so two threads may both look the constructor up, and the
     * later write wins.
     */
    @Volatile
    private var cachedConstructor: Constructor<HealingPhysicalSymptomResponse>? = null

    /**
     * selectName returns a key's index in this list, so 0 is card_info and 1 is physicalSymptoms;
     * -1 means any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("card_info", "physicalSymptoms")
    private val cardInfoAdapter: JsonAdapter<CardInfo> =
        moshi.adapter<CardInfo>(CardInfo::class.java, emptySet(), "cardInfo")
    private val physicalSymptomsAdapter: JsonAdapter<List<PhysicalSymptom>> = moshi.adapter<List<PhysicalSymptom>>(
        Types.newParameterizedType(List::class.java, PhysicalSymptom::class.java),
        emptySet(),
        "physicalSymptoms"
    )

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(").append("HealingPhysicalSymptomResponse").append(')') }

    override fun fromJson(reader: JsonReader): HealingPhysicalSymptomResponse {
        var cardInfo: CardInfo? = null
        var physicalSymptoms: List<PhysicalSymptom>? = null

        // Bits stay set for defaulted parameters that were not read; -3 means all were present
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for card_info throws here, while a missing card_info only
                // throws after the loop, through missingProperty.
                0 -> cardInfo = cardInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cardInfo",
                    "card_info",
                    reader
                )
                1 -> {
                    physicalSymptoms = physicalSymptomsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "physicalSymptoms",
                            "physicalSymptoms",
                            reader
                        )
                    // Clearing bit 1 turns -1 into -3, which selects the plain-constructor branch
                    // below.
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -3) {
            return HealingPhysicalSymptomResponse(
                cardInfo ?: throw Util.missingProperty(
                    "cardInfo",
                    "card_info",
                    reader
                ), physicalSymptoms as List<PhysicalSymptom>
            )
        } else {
            // The lookup matches Kotlin's default-argument constructor: the declared parameters,
            // then an int mask whose set bits pick defaults, then a marker. With mask -1,
            // physicalSymptoms takes its declared default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.cachedConstructor ?: HealingPhysicalSymptomResponse::class.java.getDeclaredConstructor(
                CardInfo::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                cardInfo ?: throw Util.missingProperty(
                    "cardInfo",
                    "card_info",
                    reader
                ), physicalSymptoms, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: HealingPhysicalSymptomResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_info")
        cardInfoAdapter.toJson(writer, response.cardInfo)
        writer.name("physicalSymptoms")
        physicalSymptomsAdapter.toJson(writer, response.physicalSymptoms)
        writer.endObject()
    }
}

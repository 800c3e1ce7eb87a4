/*
 * Converts TrimesterDurationCardData to and from a JSON object with Moshi, using field adapters
 * built once in the constructor. fromJson reads keys in any order into locals and records which
 * ones appeared. Only after the object closes does it build a fresh card and copy in the present
 * values. toJson writes the eleven keys back in a fixed order, passing the nested "data" and
 * "meta" objects to their own adapters.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class TrimesterDurationCardDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrimesterDurationCardData>() {
    /**
     * Key order here fixes the indexes selectName returns in fromJson, so reordering or inserting
     * a name means renumbering the when branches; "meta", "target" and "target_text" map to
     * targetMetaData, baseTarget and baseTargetText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "sub_title", "image", "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text"
    )

    /**
     * One String adapter serves all eight string keys, though it is requested under the name
     * "title".
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "title"
        )

    /**
     * Requested with the boxed Boolean class so share can be held as a nullable Boolean rather
     * than a primitive.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "share"
    )

    /**
     * "data" is decoded as a TrimesterDurationResponse by whatever adapter the Moshi instance
     * supplies for that type.
     */
    private val responseAdapter: JsonAdapter<TrimesterDurationResponse?> =
        moshi.adapter(
            TrimesterDurationResponse::class.java, emptySet(), "data"
        )

    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
        moshi.adapter(
            TargetMetaData::class.java, emptySet(), "targetMetaData"
        )


    /**
     * Identifies the adapter as GeneratedJsonAdapter(TrimesterDurationCardData).
     */
    override fun toString(): String {
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("TrimesterDurationCardData").append(')')

        return sb.toString()
    }

    /**
     * Expects the reader at the start of an object and consumes all of it; a key that appears
     * twice is read twice and the later value wins, since each branch overwrites its local.
     */
    override fun fromJson(reader: JsonReader): TrimesterDurationCardData {
        reader.beginObject()
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var response: TrimesterDurationResponse? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var target: String? = null
        var targetText: String? = null

        // Flags mark which keys were present, so absent keys leave the card's defaults untouched
        var set0 = 0
        var set1 = 0
        var set2 = 0
        var set3 = 0
        var set4 = 0
        var set5 = 0
        var set6 = 0
        var set7 = 0
        var set8 = 0
        var set9 = 0
        var set10 = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are dropped together with their whole value, so extra
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    set0 = 1
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    set1 = 1
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    set2 = 1
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    set3 = 1
                }
                4 -> {
                    share = booleanAdapter.fromJson(reader)
                    set4 = 1
                }
                5 -> {
                    response = responseAdapter.fromJson(reader)
                    set5 = 1
                }
                6 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    set6 = 1
                }
                7 -> {
                    themeId = stringAdapter.fromJson(reader)
                    set7 = 1
                }
                8 -> {
                    fact = stringAdapter.fromJson(reader)
                    set8 = 1
                }
                9 -> {
                    target = stringAdapter.fromJson(reader)
                    set9 = 1
                }
                10 -> {
                    targetText = stringAdapter.fromJson(reader)
                    set10 = 1
                }
            }
        }
        reader.endObject()

        // The card is built only after endObject, so malformed input throws before any card
        // exists; for {"title":"A"} only set0 is 1 and every other property keeps a new card's
        // starting value.
        val cardData = TrimesterDurationCardData()
        if (set0 != 0) {
            cardData.title = title
        }
        if (set1 != 0) {
            cardData.subTitle = subTitle
        }
        if (set2 != 0) {
            cardData.image = image
        }
        if (set3 != 0) {
            cardData.description = description
        }
        if (set4 != 0) {
            cardData.share = share
        }
        if (set5 != 0) {
            cardData.data = response
        }
        if (set6 != 0) {
            cardData.targetMetaData = targetMetaData
        }
        if (set7 != 0) {
            cardData.themeId = themeId
        }
        if (set8 != 0) {
            cardData.fact = fact
        }
        if (set9 != 0) {
            cardData.baseTarget = target
        }
        if (set10 != 0) {
            cardData.baseTargetText = targetText
        }

        return cardData
    }

    /**
     * Null is rejected instead of written; callers needing a JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TrimesterDurationCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written whatever was present when read, so a round trip can add keys
        // the source lacked.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("share")
        booleanAdapter.toJson(writer, value.share)
        writer.name("data")
        responseAdapter.toJson(writer, value.data)
        writer.name("meta")
        targetMetaDataAdapter.toJson(writer, value.targetMetaData)
        writer.name("theme_id")
        stringAdapter.toJson(writer, value.themeId)
        writer.name("fact")
        stringAdapter.toJson(writer, value.fact)
        writer.name("target")
        stringAdapter.toJson(writer, value.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value.baseTargetText)
        writer.endObject()
    }
}

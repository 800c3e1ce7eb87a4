/*
 * Converts PopularPollsCardData to and from JSON with Moshi. fromJson reads the eleven keys into
 * locals, each paired with a flag recording whether the key appeared. It then creates the object
 * with its no-argument constructor and assigns only the flagged properties, leaving the rest at
 * whatever the class sets them to. toJson writes every key in the options order, so a read
 * followed by a write turns absent keys into explicit entries.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.data.TargetMetaData

@Suppress("unused")
class PopularPollsCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopularPollsCardData>() {
    /**
     * JSON names differ from property names in five places: target, target_text, sub_title, meta
     * and theme_id map to baseTarget, baseTargetText, subTitle, targetMetaData and themeId. Each
     * index matches a branch number in fromJson.
     */
    private val options = JsonReader.Options.of("target",
    "target_text",
    "data",
    "description",
    "fact",
    "image",
    "share",
    "sub_title",
    "meta",
    "theme_id",
    "title")
    /**
     * One adapter serves all eight String properties, and JSON null values pass through as null.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "baseTarget")
    private val nullablePollFeedAdapter = moshi.adapter<PollFeed>(PollFeed::class.java, emptySet(), "data")
    /**
     * Boxed Boolean type, so a JSON null share is kept as null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(),
            "share")
    private val nullableTargetMetaDataAdapter =
            moshi.adapter<TargetMetaData>(TargetMetaData::class.java, emptySet(),
            "targetMetaData")

    /**
     * Capacity 42 is exactly the length of GeneratedJsonAdapter(PopularPollsCardData).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PopularPollsCardData").append(')')
    }

    /**
     * The Set flags separate a key sent as null from a key not sent: {"title":"Top","share":null}
     * sets result.title to Top and result.share to null, while the other nine properties keep
     * their constructed values.
     */
    override fun fromJson(reader: JsonReader): PopularPollsCardData {
        var baseTarget: String? = null
        var baseTargetSet = false
        var baseTargetText: String? = null
        var baseTargetTextSet = false
        var data: PollFeed? = null
        var dataSet = false
        var description: String? = null
        var descriptionSet = false
        var fact: String? = null
        var factSet = false
        var image: String? = null
        var imageSet = false
        var share: Boolean? = null
        var shareSet = false
        var subTitle: String? = null
        var subTitleSet = false
        var targetMetaData: TargetMetaData? = null
        var targetMetaDataSet = false
        var themeId: String? = null
        var themeIdSet = false
        var title: String? = null
        var titleSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, each read overwrites the local, so the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    baseTarget = nullableStringAdapter.fromJson(reader)
                    baseTargetSet = true
                }
                1 -> {
                    baseTargetText = nullableStringAdapter.fromJson(reader)
                    baseTargetTextSet = true
                }
                2 -> {
                    // A data value that is JSON null still sets dataSet, so it overwrites the
                    // card's data with null.
                    data = nullablePollFeedAdapter.fromJson(reader)
                    dataSet = true
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                4 -> {
                    fact = nullableStringAdapter.fromJson(reader)
                    factSet = true
                }
                5 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    imageSet = true
                }
                6 -> {
                    // A non-boolean value here makes the adapter throw, ending the whole read.
                    share = nullableBooleanAdapter.fromJson(reader)
                    shareSet = true
                }
                7 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    subTitleSet = true
                }
                8 -> {
                    // meta is parsed as TargetMetaData by the adapter Moshi supplies for that
                    // type.
                    targetMetaData = nullableTargetMetaDataAdapter.fromJson(reader)
                    targetMetaDataSet = true
                }
                9 -> {
                    themeId = nullableStringAdapter.fromJson(reader)
                    themeIdSet = true
                }
                10 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Assignment happens only after the whole object is read, through the properties' setters,
        // so every listed property must be mutable on the class.
        val result = PopularPollsCardData()
        // Each block below copies one local into the result only when its key was seen.
        if (baseTargetSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableStringTmp : String? = baseTarget
            result.baseTarget = targetnullableStringTmp
        }
        if (baseTargetTextSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableStringTmp : String? = baseTargetText
            result.baseTargetText = targetnullableStringTmp
        }
        if (dataSet) {
            @Suppress("RedundantExplicitType")
            val targetnullablePollFeedTmp : PollFeed? = data
            // data is typed PollFeed, the card's type argument to BaseCardData.
            result.data = targetnullablePollFeedTmp
        }
        if (descriptionSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableStringTmp : String? = description
            result.description = targetnullableStringTmp
        }
        if (factSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableStringTmp : String? = fact
            result.fact = targetnullableStringTmp
        }
        if (imageSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableStringTmp : String? = image
            result.image = targetnullableStringTmp
        }
        if (shareSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableBooleanTmp : Boolean? = share
            result.share = targetnullableBooleanTmp
        }
        if (subTitleSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableStringTmp : String? = subTitle
            result.subTitle = targetnullableStringTmp
        }
        if (targetMetaDataSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableTargetMetaDataTmp : TargetMetaData? = targetMetaData
            result.targetMetaData = targetnullableTargetMetaDataTmp
        }
        if (themeIdSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableStringTmp : String? = themeId
            result.themeId = targetnullableStringTmp
        }
        if (titleSet) {
            @Suppress("RedundantExplicitType")
            val targetnullableStringTmp : String? = title
            result.title = targetnullableStringTmp
        }
        // The returned card never holds values from keys outside the options list, because those
        // were skipped.
        return result
    }

    /**
     * Writes all eleven keys even when their values are null; whether null entries appear in the
     * output depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value: PopularPollsCardData?) {
        if (value == null) {
            // A null root is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        nullableStringAdapter.toJson(writer, value.baseTarget)
        writer.name("target_text")
        nullableStringAdapter.toJson(writer, value.baseTargetText)
        writer.name("data")
        nullablePollFeedAdapter.toJson(writer, value.data)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("fact")
        nullableStringAdapter.toJson(writer, value.fact)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("share")
        nullableBooleanAdapter.toJson(writer, value.share)
        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("meta")
        nullableTargetMetaDataAdapter.toJson(writer, value.targetMetaData)
        writer.name("theme_id")
        nullableStringAdapter.toJson(writer, value.themeId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}

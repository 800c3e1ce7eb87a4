/*
 * Converts PopularQuestionsCardData to and from a JSON object with eleven known keys, using one
 * child adapter per value type. fromJson reads each key into a local variable and sets a matching
 * flag, then copies only the flagged values onto a newly built card, so keys missing from the JSON
 * keep the card's defaults. toJson writes every key in a fixed order from the card's current
 * properties. When a key is added or removed, the options table, the when branches in fromJson and
 * the name order in toJson must all change together.
 */
package com.dallenia.tracker.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.data.TargetMetaData

class PopularQuestionsCardDataJsonAdapter(moshi: Moshi): JsonAdapter<PopularQuestionsCardData>() {

    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson: "data" is 2 and "title" is 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseTarget", "baseTargetText",
        "data", "description", "fact", "image", "share", "subTitle", "targetMetaData",
        "themeId", "title")

    /**
     * One String adapter serves all eight text keys, not only baseTarget.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "baseTarget")

    private val nullableParentFeedAdapter: JsonAdapter<ParentFeed?> =
        moshi.adapter(ParentFeed::class.java, emptySet(), "data")

    /**
     * javaObjectType selects the boxed Boolean, so a JSON null for share reads as null instead of
     * failing as it would for a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "share")

    private val nullableTargetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
        moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")


    override fun toString(): String {
        // 46 is the exact length: 21 characters for the prefix, 24 for the class name and 1 for
        // the closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("PopularQuestionsCardData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PopularQuestionsCardData {
        var baseTarget: String? = null
        var baseTargetText: String? = null
        var data: ParentFeed? = null
        var description: String? = null
        var fact: String? = null
        var image: String? = null
        var share: Boolean? = null
        var subTitle: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var title: String? = null

        // The flags tell an absent key apart from one given as JSON null. {"title":null} sets
        // title to null, while {} leaves the constructor default in place.
        var baseTargetSet = false
        var baseTargetTextSet = false
        var dataSet = false
        var descriptionSet = false
        var factSet = false
        var imageSet = false
        var shareSet = false
        var subTitleSet = false
        var targetMetaDataSet = false
        var themeIdSet = false
        var titleSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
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
                    data = nullableParentFeedAdapter.fromJson(reader)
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
                    share = nullableBooleanAdapter.fromJson(reader)
                    shareSet = true
                }
                7 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    subTitleSet = true
                }
                8 -> {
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When a key was never seen, assigning the current property back to itself keeps the
        // default from the no-argument constructor.
        return PopularQuestionsCardData().apply {
            this.baseTarget = if (baseTargetSet) baseTarget else this.baseTarget
            this.baseTargetText = if (baseTargetTextSet) baseTargetText else this.baseTargetText
            this.data = if (dataSet) data else this.data
            this.description = if (descriptionSet) description else this.description
            this.fact = if (factSet) fact else this.fact
            this.image = if (imageSet) image else this.image
            this.share = if (shareSet) share else this.share
            this.subTitle = if (subTitleSet) subTitle else this.subTitle
            this.targetMetaData = if (targetMetaDataSet) targetMetaData else this.targetMetaData
            this.themeId = if (themeIdSet) themeId else this.themeId
            this.title = if (titleSet) title else this.title
        }
    }

    /**
     * A null card throws here; callers that need null support wrap this adapter with nullSafe().
     * Every key is written even when its value is null, and the writer's serializeNulls setting
     * decides whether those null pairs reach the output.
     */
    override fun toJson(writer: JsonWriter, value: PopularQuestionsCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseTarget")
        nullableStringAdapter.toJson(writer, value.baseTarget)
        writer.name("baseTargetText")
        nullableStringAdapter.toJson(writer, value.baseTargetText)
        writer.name("data")
        nullableParentFeedAdapter.toJson(writer, value.data)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("fact")
        nullableStringAdapter.toJson(writer, value.fact)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("share")
        nullableBooleanAdapter.toJson(writer, value.share)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("targetMetaData")
        nullableTargetMetaDataAdapter.toJson(writer, value.targetMetaData)
        writer.name("themeId")
        nullableStringAdapter.toJson(writer, value.themeId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}

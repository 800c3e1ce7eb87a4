/*
 * Converts RecommendedToolsCardData to and from JSON with Moshi. fromJson first builds an empty
 * card, then assigns each recognized key straight onto its properties, most of which are inherited
 * from BaseCardData. A missing key therefore leaves its property at whatever the no-argument
 * constructor set. String fields share one adapter, while the tool list, the share flag and the
 * meta object each use their own, and toJson writes all eleven keys in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class RecommendedToolsCardDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecommendedToolsCardData>() {

    /**
     * Positions in this list are the numbers matched in fromJson; for example, index 8, meta,
     * lands in targetMetaData.
     */
    private val options = JsonReader.Options.of(
        "target",
        "target_text",
        "data",
        "description",
        "fact",
        "image",
        "share",
        "sub_title",
        "meta",
        "theme_id",
        "title"
    )

    /**
     * Used for every string-valued key, not only target.
     */
    private val baseTargetAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "baseTarget"
    )

    /**
     * MutableList::class.java is java.util.List at runtime, so this reads a JSON array of
     * RecommendedTool objects, each decoded by the adapter Moshi resolves for that type.
     */
    private val listOfBlogsAdapter: JsonAdapter<List<RecommendedTool>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                RecommendedTool::class.java
            ),
            emptySet(),
            "data"
        )

    /**
     * The boxed Boolean type gives a Boolean? adapter, so share can stay null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "share"
    )

    private val targetMetaDataJsonAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(
        TargetMetaData::class.java,
        emptySet(),
        "targetMetaData"
    )

    override fun fromJson(reader: JsonReader): RecommendedToolsCardData {
        reader.beginObject()
        val recommendedCardData = RecommendedToolsCardData()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> recommendedCardData.baseTarget = baseTargetAdapter.fromJson(reader)
                1 -> recommendedCardData.baseTargetText = baseTargetAdapter.fromJson(reader)
                2 -> recommendedCardData.data =
                    listOfBlogsAdapter.fromJson(reader)
                3 -> recommendedCardData.description = baseTargetAdapter.fromJson(reader)
                4 -> recommendedCardData.fact = baseTargetAdapter.fromJson(reader)
                5 -> recommendedCardData.image = baseTargetAdapter.fromJson(reader)
                // Only this branch reads a boolean; a JSON string here makes Moshi throw a
                // JsonDataException.
                6 -> recommendedCardData.share = booleanAdapter.fromJson(reader)
                7 -> recommendedCardData.subTitle = baseTargetAdapter.fromJson(reader)
                8 -> recommendedCardData.targetMetaData =
                    targetMetaDataJsonAdapter.fromJson(reader)
                9 -> recommendedCardData.themeId = baseTargetAdapter.fromJson(reader)
                10 -> recommendedCardData.title = baseTargetAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return recommendedCardData
    }

    override fun toJson(writer: JsonWriter, value: RecommendedToolsCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // With the writer's default settings, a null value drops its key from the output, so
        // absent fields stay absent on a round trip.
        writer.name("target")
        baseTargetAdapter.toJson(writer, value.baseTarget)
        writer.name("target_text")
        baseTargetAdapter.toJson(writer, value.baseTargetText)
        writer.name("data")
        listOfBlogsAdapter.toJson(writer, value.data)
        writer.name("description")
        baseTargetAdapter.toJson(writer, value.description)
        writer.name("fact")
        baseTargetAdapter.toJson(writer, value.fact)
        writer.name("image")
        baseTargetAdapter.toJson(writer, value.image)
        writer.name("share")
        booleanAdapter.toJson(writer, value.share)
        writer.name("sub_title")
        baseTargetAdapter.toJson(writer, value.subTitle)
        // The targetMetaData property is written under meta, matching the name read in fromJson.
        writer.name("meta")
        targetMetaDataJsonAdapter.toJson(writer, value.targetMetaData)
        writer.name("theme_id")
        baseTargetAdapter.toJson(writer, value.themeId)
        writer.name("title")
        baseTargetAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(46).run {
            append("GeneratedJsonAdapter(")
            append("RecommendedToolsCardData")
            append(')')
            toString()
        }
    }

}

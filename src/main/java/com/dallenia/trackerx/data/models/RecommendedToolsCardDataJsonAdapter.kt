/*
 * Parses and writes the JSON of a RecommendedToolsCardData card with eleven keys, one of which is
 * a list of RecommendedTool items. fromJson reads values into locals and marks each key it sees.
 * After the object ends, it creates an empty card and assigns only the properties whose keys were
 * seen, so absent keys keep whatever defaults the no-argument constructor gives. Several keys
 * differ from their property names: meta maps to targetMetaData, target to baseTarget and
 * target_text to baseTargetText. toJson writes all eleven keys in the options order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class RecommendedToolsCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedToolsCardData>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson match on
     * it. Keep both in step when adding a key.
     */
    private val options = JsonReader.Options.of(
        "title",
        "sub_title",
        "image",
        "description",
        "share",
        "data",
        "meta",
        "theme_id",
        "fact",
        "target",
        "target_text"
    )

    /**
     * This one String adapter serves all eight string keys, even though its label argument names
     * title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Boolean::class.javaObjectType requests the boxed java.lang.Boolean type, matching the
     * nullable share value rather than primitive boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "share"
    )

    /**
     * Built from a parameterized List<RecommendedTool> type, so Moshi supplies a collection
     * adapter whose elements use the adapter it resolves for RecommendedTool.
     */
    private val listAdapter: JsonAdapter<List<RecommendedTool>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecommendedTool::class.java),
        emptySet(),
        "data"
    )

    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> = moshi.adapter(
        TargetMetaData::class.java,
        emptySet(),
        "targetMetaData"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(${"RecommendedToolsCardData"})"

    override fun fromJson(reader: JsonReader): RecommendedToolsCardData {
        reader.beginObject()

        // Each index stays -1 until its key is read and is afterwards only compared with -1, so it
        // works as a presence flag. A key present with a JSON null still counts as present.
        var titleIndex = -1
        var subTitleIndex = -1
        var imageIndex = -1
        var descriptionIndex = -1
        var shareIndex = -1
        var dataIndex = -1
        var targetMetaDataIndex = -1
        var themeIdIndex = -1
        var factIndex = -1
        var baseTargetIndex = -1
        var baseTargetTextIndex = -1

        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var baseTarget: String? = null
        var baseTargetText: String? = null
        var share: Boolean? = null
        var data: List<RecommendedTool>? = null


        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    titleIndex = 0
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitleIndex = 1
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    imageIndex = 2
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    descriptionIndex = 3
                }
                4 -> {
                    share = booleanAdapter.fromJson(reader)
                    shareIndex = 4
                }
                5 -> {
                    data = listAdapter.fromJson(reader)
                    dataIndex = 5
                }
                6 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaDataIndex = 6
                }
                7 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeIdIndex = 7
                }
                8 -> {
                    fact = stringAdapter.fromJson(reader)
                    factIndex = 8
                }
                9 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTargetIndex = 9
                }
                10 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetTextIndex = 10
                }
                -1 -> {
                    // Unknown keys are skipped name and value together, so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Assigning after parsing, rather than through a constructor, leaves absent properties at
        // the defaults set by RecommendedToolsCardData() and its base class. For example, JSON
        // with only title and data sets those two and leaves share, meta and the rest untouched.
        var result = RecommendedToolsCardData()

        // Only properties present in the JSON overwrite the defaults.
        if (titleIndex != -1) {
            result.title = title
        }
        if (subTitleIndex != -1) {
            result.subTitle = subTitle
        }
        if (imageIndex != -1) {
            result.image = image
        }
        if (descriptionIndex != -1) {
            result.description = description
        }
        if (shareIndex != -1) {
            result.share = share
        }
        if (dataIndex != -1) {
            result.data = data
        }
        if (targetMetaDataIndex != -1) {
            result.targetMetaData = targetMetaData
        }
        if (themeIdIndex != -1) {
            result.themeId = themeId
        }
        if (factIndex != -1) {
            result.fact = fact
        }
        if (baseTargetIndex != -1) {
            result.baseTarget = baseTarget
        }
        if (baseTargetTextIndex != -1) {
            result.baseTargetText = baseTargetText
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: RecommendedToolsCardData?) {
        // A null card is refused rather than written, so callers writing nullable values need a
        // wrapped adapter.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every property is passed to its adapter even when null; how nulls appear is left to the
        // writer and each adapter.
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
        listAdapter.toJson(writer, value.data)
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

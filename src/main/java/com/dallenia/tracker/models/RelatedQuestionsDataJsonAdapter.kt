/*
 * Maps RelatedQuestionsData to and from a flat JSON object of eleven keys, where the data key
 * holds a list of RecommendedPosts. Reading collects each recognised key into a local variable
 * plus a flag, then applies only the flagged values to a new instance, so absent keys stay at
 * their defaults. Writing emits all eleven keys in one fixed order. The options list, the when
 * indices and the toJson sequence must stay in step, or keys and values will be matched wrongly.
 */
package com.dallenia.tracker.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData
import com.dallenia.trackerx.models.RecommendedPosts

class RelatedQuestionsDataJsonAdapter(moshi: Moshi): JsonAdapter<RelatedQuestionsData>() {

    /**
     * selectName returns a key's position in this list: baseTarget is 0, targetMetaData is 8, and
     * any name not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseTarget", "baseTargetText",
        "data", "description", "fact", "image", "share", "subTitle", "targetMetaData",
        "themeId", "title")

    /**
     * All eight string-valued keys share this one adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "baseTarget")

    /**
     * newParameterizedType builds the List<RecommendedPosts> type, so Moshi supplies a list
     * adapter that reads each element with the RecommendedPosts adapter.
     */
    private val nullableListOfRecommendedPostsAdapter: JsonAdapter<List<RecommendedPosts>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecommendedPosts::class.java),
            emptySet(), "data")

    /**
     * The boxed Boolean type lets this adapter accept a JSON null for share.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "share")

    private val nullableTargetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
        moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")


    override fun toString(): String {
        // 42 is the exact length: 21 characters of prefix, 20 of class name and 1 closing
        // parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("RelatedQuestionsData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RelatedQuestionsData {
        var baseTarget: String? = null
        var baseTargetText: String? = null
        var data: List<RecommendedPosts>? = null
        var description: String? = null
        var fact: String? = null
        var image: String? = null
        var share: Boolean? = null
        var subTitle: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var title: String? = null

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

        // beginObject fails on any top-level value that is not a JSON object, such as an array or
        // a string.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its last value wins.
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
                    data = nullableListOfRecommendedPostsAdapter.fromJson(reader)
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
        // For example, JSON holding only "share":true gives an instance whose share is true and
        // whose other ten properties keep their defaults. "share":null would instead overwrite
        // share with null.
        return RelatedQuestionsData().apply {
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
     * Rejects a null instance instead of writing JSON null; wrapping this adapter with nullSafe()
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value: RelatedQuestionsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still go through writer.name, so the writer's serializeNulls setting
        // decides whether they appear in the output.
        writer.beginObject()
        writer.name("baseTarget")
        nullableStringAdapter.toJson(writer, value.baseTarget)
        writer.name("baseTargetText")
        nullableStringAdapter.toJson(writer, value.baseTargetText)
        writer.name("data")
        nullableListOfRecommendedPostsAdapter.toJson(writer, value.data)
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

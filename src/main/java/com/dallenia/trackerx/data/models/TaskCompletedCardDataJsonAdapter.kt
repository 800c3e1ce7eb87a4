/*
 * Reads and writes TaskCompletedCardData as a JSON object with eleven keys, passing strings, the
 * share flag, the data payload and the meta object to adapters taken from the shared Moshi
 * instance. fromJson tracks whether each key appeared, builds the object with its no-argument
 * constructor and then assigns only the properties it saw, so absent keys keep the values that
 * constructor sets. toJson emits the eleven names in a fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

internal class TaskCompletedCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<TaskCompletedCardData>() {
    /**
     * The position in this list is what selectName returns. Note that meta feeds targetMetaData,
     * target feeds baseTarget and target_text feeds baseTargetText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
            "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * The boxed Boolean type lets a JSON null for share decode to null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "share")

    private val taskCompletedResponseAdapter: JsonAdapter<TaskCompletedResponse?> =
            moshi.adapter(TaskCompletedResponse::class.java, emptySet(), "data")

    /**
     * The last argument labels the lookup with the property name targetMetaData, while the JSON
     * key it reads is meta.
     */
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
            moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun fromJson(reader: JsonReader): TaskCompletedCardData {
        // Each value has a companion flag because null alone cannot tell a missing key from an
        // explicit JSON null.
        var title: String? = null
        var titleSet = false
        var subTitle: String? = null
        var subTitleSet = false
        var image: String? = null
        var imageSet = false
        var description: String? = null
        var descriptionSet = false
        var share: Boolean? = null
        var shareSet = false
        var data: TaskCompletedResponse? = null
        var dataSet = false
        var targetMetaData: TargetMetaData? = null
        var targetMetaDataSet = false
        var themeId: String? = null
        var themeIdSet = false
        var fact: String? = null
        var factSet = false
        var baseTarget: String? = null
        var baseTargetSet = false
        var baseTargetText: String? = null
        var baseTargetTextSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, it is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    titleSet = true
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitleSet = true
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    imageSet = true
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                4 -> {
                    share = booleanAdapter.fromJson(reader)
                    shareSet = true
                }
                5 -> {
                    data = taskCompletedResponseAdapter.fromJson(reader)
                    dataSet = true
                }
                6 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaDataSet = true
                }
                7 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeIdSet = true
                }
                8 -> {
                    fact = stringAdapter.fromJson(reader)
                    factSet = true
                }
                9 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTargetSet = true
                }
                10 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetTextSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject confirms that the object is closed before any property is assigned.
        reader.endObject()
        // Only properties present in the JSON overwrite the defaults.
        val result = TaskCompletedCardData()
        if (titleSet) result.title = title
        if (subTitleSet) result.subTitle = subTitle
        if (imageSet) result.image = image
        if (descriptionSet) result.description = description
        if (shareSet) result.share = share
        if (dataSet) result.data = data
        if (targetMetaDataSet) result.targetMetaData = targetMetaData
        if (themeIdSet) result.themeId = themeId
        if (factSet) result.fact = fact
        if (baseTargetSet) result.baseTarget = baseTarget
        if (baseTargetTextSet) result.baseTargetText = baseTargetText
        return result
    }

    override fun toJson(writer: JsonWriter, value: TaskCompletedCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // Nested objects are written through their own adapters, so their layout comes from those
        // adapters.
        taskCompletedResponseAdapter.toJson(writer, value.data)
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

    /**
     * The capacity 43 is the exact length: 21 for the prefix, 21 for TaskCompletedCardData and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TaskCompletedCardData").append(')')
    }
}

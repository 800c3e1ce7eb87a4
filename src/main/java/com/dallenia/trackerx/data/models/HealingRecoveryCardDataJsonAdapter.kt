/*
 * Converts HealingRecoveryCardData to and from a JSON object with eleven keys. fromJson reads each
 * known key into a local value plus a flag that records the key was seen, and skips unknown keys.
 * It then creates an instance with the no-argument constructor and assigns only the flagged
 * values. An absent key leaves that property as the instance starts it, while a key present with
 * null sets null. toJson writes all eleven keys back under the same names, in the same order as
 * the options list.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class HealingRecoveryCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<HealingRecoveryCardData>() {
    /**
     * selectName returns indices 0 to 10 in this order, and the when branches in fromJson depend
     * on it; reordering entries without renumbering the branches stores values under the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
     * One String adapter serves all eight string keys; the name argument only labels errors.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean, matching the nullable share value.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaObjectType, emptySet(), "share"
    )

    private val recoveryCardDataAdapter = moshi.adapter<RecoveryCardData>(
        RecoveryCardData::class.java, emptySet(), "data"
    )

    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> = moshi.adapter(
        TargetMetaData::class.java, emptySet(), "targetMetaData"
    )

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("HealingRecoveryCardData").append(')') }

    override fun fromJson(reader: JsonReader): HealingRecoveryCardData {
        reader.beginObject()
        var title: String? = null
        // Each ...Set flag stays 0 until its key is read, which tells an absent key apart from one
        // present with null.
        var titleSet = 0

        var subTitle: String? = null
        var subTitleSet = 0

        var image: String? = null
        var imageSet = 0

        var description: String? = null
        var descriptionSet = 0

        var share: Boolean? = null
        var shareSet = 0

        var data: RecoveryCardData? = null
        var dataSet = 0

        var meta: TargetMetaData? = null
        var metaSet = 0

        var themeId: String? = null
        var themeIdSet = 0

        var fact: String? = null
        var factSet = 0

        var target: String? = null
        var targetSet = 0

        var targetText: String? = null
        var targetTextSet = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    titleSet = 1
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitleSet = 1
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    imageSet = 1
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    descriptionSet = 1
                }
                4 -> {
                    share = booleanAdapter.fromJson(reader)
                    shareSet = 1
                }
                5 -> {
                    data = recoveryCardDataAdapter.fromJson(reader)
                    dataSet = 1
                }
                6 -> {
                    meta = targetMetaDataAdapter.fromJson(reader)
                    metaSet = 1
                }
                7 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeIdSet = 1
                }
                8 -> {
                    fact = stringAdapter.fromJson(reader)
                    factSet = 1
                }
                9 -> {
                    target = stringAdapter.fromJson(reader)
                    targetSet = 1
                }
                10 -> {
                    targetText = stringAdapter.fromJson(reader)
                    targetTextSet = 1
                }
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"title": "A", "target": null}, only title and baseTarget are assigned, to
        // "A" and null; the other nine properties keep their starting values.
        val result = HealingRecoveryCardData()
        if (titleSet != 0) {
            result.title = title
        }

        if (subTitleSet != 0) {
            result.subTitle = subTitle
        }
        if (imageSet != 0) {
            result.image = image
        }
        if (descriptionSet != 0) {
            result.description = description
        }
        if (shareSet != 0) {
            result.share = share
        }
        if (dataSet != 0) {
            result.data = data
        }
        if (metaSet != 0) {
            // The JSON key meta maps to targetMetaData; further down, target and target_text map
            // to baseTarget and baseTargetText.
            result.targetMetaData = meta
        }
        if (themeIdSet != 0) {
            result.themeId = themeId
        }
        if (factSet != 0) {
            result.fact = fact
        }
        if (targetSet != 0) {
            result.baseTarget = target
        }
        if (targetTextSet != 0) {
            result.baseTargetText = targetText
        }
        return result

    }

    override fun toJson(writer: JsonWriter, value_: HealingRecoveryCardData?) {
        // A null instance throws instead of writing JSON null; wrapping the adapter with
        // nullSafe() allows writing null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named even when its value is null; whether a null pair then appears depends
        // on the writer's serializeNulls setting.
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("share")
        booleanAdapter.toJson(writer, value_.share)
        writer.name("data")
        recoveryCardDataAdapter.toJson(writer, value_.data)
        writer.name("meta")
        targetMetaDataAdapter.toJson(writer, value_.targetMetaData)
        writer.name("theme_id")
        stringAdapter.toJson(writer, value_.themeId)
        writer.name("fact")
        stringAdapter.toJson(writer, value_.fact)
        writer.name("target")
        stringAdapter.toJson(writer, value_.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value_.baseTargetText)
        writer.endObject()
    }

}

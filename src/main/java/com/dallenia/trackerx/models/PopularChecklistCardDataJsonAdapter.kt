/*
 * Converts PopularChecklistCardData to and from JSON. fromJson matches names against the options
 * table and stores each value together with a flag that says it was present. It then builds an
 * instance with the no-argument constructor and overwrites only the flagged properties, so absent
 * names keep the constructor's values. toJson writes all eleven properties in a fixed order, using
 * shared adapters for strings, booleans, CheckListItem and TargetMetaData.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.checklist.data.dtos.CheckListItem
import com.dallenia.data.TargetMetaData

class PopularChecklistCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopularChecklistCardData>() {
    /**
     * JSON names differ from the property names: target maps to baseTarget, target_text to
     * baseTargetText, sub_title to subTitle, meta to targetMetaData and theme_id to themeId. The
     * position in this list is the index that the when branches match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "target_text",
            "data", "description", "fact", "image", "share", "sub_title", "meta", "theme_id",
            "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "baseTarget")

    private val checkListItemAdapter: JsonAdapter<CheckListItem> =
            moshi.adapter(CheckListItem::class.java, emptySet(), "data")

    /**
     * The boxed Boolean type lets share hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "share")

    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> =
            moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PopularChecklistCardData").append(')') }

    override fun fromJson(reader: JsonReader): PopularChecklistCardData {
        var baseTarget: String? = null
        var baseTargetText: String? = null
        var data: CheckListItem? = null
        var description: String? = null
        var fact: String? = null
        var image: String? = null
        var share: Boolean? = null
        var subTitle: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var title: String? = null
        // A flag is needed as well as the value because null is a valid parsed value. The flag
        // separates an explicit JSON null, which overwrites the default, from an absent name,
        // which keeps it.
        var baseTarget_set = false
        var baseTargetText_set = false
        var data_set = false
        var description_set = false
        var fact_set = false
        var image_set = false
        var share_set = false
        var subTitle_set = false
        var targetMetaData_set = false
        var themeId_set = false
        var title_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice takes its last value. Unknown names are skipped together
            // with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No null check is made here: a JSON null is stored as null and still counts
                    // as set.
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTarget_set = true
                }
                1 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetText_set = true
                }
                2 -> {
                    data = checkListItemAdapter.fromJson(reader)
                    data_set = true
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    description_set = true
                }
                4 -> {
                    fact = stringAdapter.fromJson(reader)
                    fact_set = true
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                    image_set = true
                }
                6 -> {
                    share = booleanAdapter.fromJson(reader)
                    share_set = true
                }
                7 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitle_set = true
                }
                8 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaData_set = true
                }
                9 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeId_set = true
                }
                10 -> {
                    title = stringAdapter.fromJson(reader)
                    title_set = true
                }
            }
        }
        reader.endObject()
        // The properties are assigned after construction. Each one keeps the value the constructor
        // gave it unless its flag is set. For example, a JSON object with only title leaves the
        // other ten properties as constructed.
        val result = PopularChecklistCardData()
        result.baseTarget = if (baseTarget_set) baseTarget else result.baseTarget
        result.baseTargetText = if (baseTargetText_set) baseTargetText else result.baseTargetText
        result.data = if (data_set) data else result.data
        result.description = if (description_set) description else result.description
        result.fact = if (fact_set) fact else result.fact
        result.image = if (image_set) image else result.image
        result.share = if (share_set) share else result.share
        result.subTitle = if (subTitle_set) subTitle else result.subTitle
        result.targetMetaData = if (targetMetaData_set) targetMetaData else result.targetMetaData
        result.themeId = if (themeId_set) themeId else result.themeId
        result.title = if (title_set) title else result.title
        return result
    }

    override fun toJson(writer: JsonWriter, value: PopularChecklistCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including nulls. Whether a null value appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value.baseTargetText)
        writer.name("data")
        checkListItemAdapter.toJson(writer, value.data)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("fact")
        stringAdapter.toJson(writer, value.fact)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("share")
        booleanAdapter.toJson(writer, value.share)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("meta")
        targetMetaDataAdapter.toJson(writer, value.targetMetaData)
        writer.name("theme_id")
        stringAdapter.toJson(writer, value.themeId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}

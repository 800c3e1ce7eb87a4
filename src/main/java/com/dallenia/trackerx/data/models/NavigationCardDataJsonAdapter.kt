/*
 * Converts NavigationCardData to and from JSON objects with Moshi. fromJson streams over the
 * object's keys and holds each value in a local variable, along with a flag saying whether the key
 * appeared. It then starts from a default NavigationCardData and copies in only the flagged
 * values. toJson writes all eleven properties in one fixed order under their JSON names. String
 * properties share one String adapter, `share` uses a Boolean adapter, and `meta` is handled by
 * the TargetMetaData adapter.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class NavigationCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationCardData>() {
    /**
     * The position of each name here is the index that selectName returns, and the branches in
     * fromJson rely on that. Reordering this list without renumbering those branches would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image", "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")
    /**
     * Every string key uses this single nullable adapter. The last argument is only the property
     * name Moshi puts in its error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")
    /**
     * The boxed Boolean type lets a JSON null for `share` decode to null rather than fail as a
     * primitive would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "share")
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
        moshi.adapter<TargetMetaData?>(TargetMetaData::class.java, emptySet(), "targetMetaData")

    /**
     * The result is built with the no-arg constructor and then mutated, so a key that is absent
     * leaves that property at its default.
     */
    override fun fromJson(reader: JsonReader): NavigationCardData {
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var data: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var baseTarget: String? = null
        var baseTargetText: String? = null
        // These flags tell an explicit null apart from an absent key. For example, with
        // {"title":null} titleSet becomes true and title is overwritten with null, while with {}
        // title keeps whatever the constructor set.
        var titleSet = false
        var subTitleSet = false
        var imageSet = false
        var descriptionSet = false
        var shareSet = false
        var dataSet = false
        var targetMetaDataSet = false
        var themeIdSet = false
        var factSet = false
        var baseTargetSet = false
        var baseTargetTextSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not listed there.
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
                    data = stringAdapter.fromJson(reader)
                    dataSet = true
                }

                // The JSON key here is "meta", but the value is stored in targetMetaData.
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

                // The keys "target" and "target_text" map to baseTarget and baseTargetText.
                9 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTargetSet = true
                }

                10 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetTextSet = true
                }

                -1 -> {
                    // An unknown key is skipped along with its whole value, nested objects
                    // included, so the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only fields present in the JSON overwrite the defaults
        return NavigationCardData().apply {
            if (titleSet) this.title = title
            if (subTitleSet) this.subTitle = subTitle
            if (imageSet) this.image = image
            if (descriptionSet) this.description = description
            if (shareSet) this.share = share
            if (dataSet) this.data = data
            if (targetMetaDataSet) this.targetMetaData = targetMetaData
            if (themeIdSet) this.themeId = themeId
            if (factSet) this.fact = fact
            if (baseTargetSet) this.baseTarget = baseTarget
            if (baseTargetTextSet) this.baseTargetText = baseTargetText
        }
    }

    /**
     * Keys are written in the same order as options. A null property still goes through its
     * adapter as a JSON null, and whether that pair appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: NavigationCardData?) {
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
        stringAdapter.toJson(writer, value.data)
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(NavigationCardData)"
    }
}

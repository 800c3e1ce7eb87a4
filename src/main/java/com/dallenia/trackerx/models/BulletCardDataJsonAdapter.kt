/*
 * Maps BulletCardData to and from a JSON object with eleven keys, using one Moshi adapter per
 * value type. fromJson reads the keys in any order into locals and marks each one seen with a
 * flag. It then builds a default BulletCardData and overwrites only the fields whose keys
 * appeared, so absent keys keep whatever the no-argument constructor sets. toJson writes all
 * eleven keys in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.dallenia.data.TargetMetaData

class BulletCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BulletCardData>() {

    /**
     * A name's position here is the index selectName returns, and the when branches in fromJson
     * rely on that index. Note that "target" maps to baseTarget and "meta" maps to targetMetaData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "target_text", "data",
            "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")

    /**
     * Shared by every string field, including baseTarget, baseTargetText, description, fact,
     * image, subTitle, themeId and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "baseTarget")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "data")

    /**
     * Built for the boxed Boolean class so the result can be held as Boolean?, matching the share
     * field.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "share")

    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> = moshi.adapter(TargetMetaData::class.java,
            emptySet(), "targetMetaData")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("BulletCardData").append(')') }

    override fun fromJson(reader: JsonReader): BulletCardData {
        reader.beginObject()
        var baseTarget: String? = null
        var baseTargetText: String? = null
        var data: List<String>? = null
        var description: String? = null
        var fact: String? = null
        var image: String? = null
        var share: Boolean? = null
        var subTitle: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var title: String? = null
        // These flags separate "key absent" from "key present with null". A JSON null still sets
        // the flag and replaces the default, while an absent key leaves the default untouched.
        var isTargetSet = false
        var isTargetTextSet = false
        var isDataSet = false
        var isDescriptionSet = false
        var isFactSet = false
        var isImageSet = false
        var isShareSet = false
        var isSubTitleSet = false
        var isMetaSet = false
        var isThemeIdSet = false
        var isTitleSet = false
        while (reader.hasNext()) {
            // Example: {"title":"A","extra":1} gives index 10 for title, which sets title and
            // isTitleSet. "extra" gives -1 and is skipped. All other fields stay unset.
            when (reader.selectName(options)) {
                0 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    isTargetSet = true
                }
                1 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    isTargetTextSet = true
                }
                2 -> {
                    data = listOfStringAdapter.fromJson(reader)
                    isDataSet = true
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    isDescriptionSet = true
                }
                4 -> {
                    fact = stringAdapter.fromJson(reader)
                    isFactSet = true
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                    isImageSet = true
                }
                6 -> {
                    share = booleanAdapter.fromJson(reader)
                    isShareSet = true
                }
                7 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    isSubTitleSet = true
                }
                8 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    isMetaSet = true
                }
                9 -> {
                    themeId = stringAdapter.fromJson(reader)
                    isThemeIdSet = true
                }
                10 -> {
                    title = stringAdapter.fromJson(reader)
                    isTitleSet = true
                }
                -1 -> {
                    // Unknown names and their values are consumed so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The card is created only after the whole object has been read. Each "else this.x" keeps
        // the value the constructor assigned, so a missing key never clears a field.
        return BulletCardData().apply {
            this.baseTarget = if (isTargetSet) baseTarget else this.baseTarget
            this.baseTargetText = if (isTargetTextSet) baseTargetText else this.baseTargetText
            this.data = if (isDataSet) data else this.data
            this.description = if (isDescriptionSet) description else this.description
            this.fact = if (isFactSet) fact else this.fact
            this.image = if (isImageSet) image else this.image
            this.share = if (isShareSet) share else this.share
            this.subTitle = if (isSubTitleSet) subTitle else this.subTitle
            this.targetMetaData = if (isMetaSet) targetMetaData else this.targetMetaData
            this.themeId = if (isThemeIdSet) themeId else this.themeId
            this.title = if (isTitleSet) title else this.title
        }
    }

    override fun toJson(writer: JsonWriter, value_: BulletCardData?) {
        if (value_ == null) {
            // Writing a null card requires wrapping the adapter with nullSafe, which makes the
            // null handling the caller's decision.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every field is written even when null, in the same order as options. Whether null values
        // appear in the output depends on the writer.
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value_.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value_.baseTargetText)
        writer.name("data")
        listOfStringAdapter.toJson(writer, value_.data)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("fact")
        stringAdapter.toJson(writer, value_.fact)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("share")
        booleanAdapter.toJson(writer, value_.share)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("meta")
        targetMetaDataAdapter.toJson(writer, value_.targetMetaData)
        writer.name("theme_id")
        stringAdapter.toJson(writer, value_.themeId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}

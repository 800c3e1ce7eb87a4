/*
 * Moshi adapter for SectionDescriptionData that maps the same eleven snake_case keys as the
 * section card adapter onto its properties. Construction looks up String, boxed Boolean and
 * TargetMetaData adapters, and the String one handles both the text fields and the String data
 * payload. fromJson makes a single pass, records for each key whether it appeared, and only then
 * fills a new instance, so the order of keys in the input does not matter. toJson writes the
 * properties back in the fixed options order, and fromJson reads that output into the same
 * properties.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class SectionDescriptionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionDescriptionData>() {
    /**
     * selectName matches against this list: "fact" yields 8 and "meta" yields 6, and the when
     * branches below rely on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title",
            "image", "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Uses the boxed Boolean class so the adapter's type lines up with the nullable share
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "share")

    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> =
            moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    /**
     * 44 = 21 for the prefix + 22 for "SectionDescriptionData" + 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("SectionDescriptionData").append(')') }

    override fun fromJson(reader: JsonReader): SectionDescriptionData {
        reader.beginObject()
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var data: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var target: String? = null
        var targetText: String? = null
        // Each flag records that the key was present, so explicit nulls are applied too
        var titleSet = false
        var subTitleSet = false
        var imageSet = false
        var descriptionSet = false
        var shareSet = false
        var dataSet = false
        var targetMetaDataSet = false
        var themeIdSet = false
        var factSet = false
        var targetSet = false
        var targetTextSet = false
        // hasNext turns false at the closing brace, so an empty object skips the loop and yields a
        // card with only constructor values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName must come before skipValue, because selectName left the unmatched
                    // name unread.
                    reader.skipName()
                    reader.skipValue()
                }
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
                6 -> {
                    // A "meta" object is read into targetMetaData, the property whose name differs
                    // from its key.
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
                    target = stringAdapter.fromJson(reader)
                    targetSet = true
                }
                10 -> {
                    targetText = stringAdapter.fromJson(reader)
                    targetTextSet = true
                }
            }
        }
        reader.endObject()
        // If a key appears more than once, the last value read is the one assigned below.
        val result = SectionDescriptionData()
        if(titleSet) {
            result.title = title
        }
        if(subTitleSet) {
            result.subTitle = subTitle
        }
        if(imageSet) {
            result.image = image
        }
        if(descriptionSet) {
            result.description = description
        }
        if(shareSet) {
            result.share = share
        }
        if(dataSet) {
            result.data = data
        }
        if(targetMetaDataSet) {
            result.targetMetaData = targetMetaData
        }
        if(themeIdSet) {
            result.themeId = themeId
        }
        if(factSet) {
            result.fact = fact
        }
        if(targetSet) {
            // The target keys fill baseTarget and baseTargetText, and toJson reads from the same
            // two properties.
            result.baseTarget = target
        }
        if(targetTextSet) {
            result.baseTargetText = targetText
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SectionDescriptionData?) {
        // Null is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        stringAdapter.toJson(writer, value_.data)
        // targetMetaData goes out under "meta", so fromJson maps it back through index 6.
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

/*
 * Reads and writes EditorsArticleCardData as a JSON object with eleven keys, where data holds one
 * article object rather than a list. fromJson pairs each local value with a flag set when its key
 * appears. After the whole object is consumed, it builds an empty card and copies over only the
 * flagged values. toJson emits the keys in the order of the options table, so a written card reads
 * back through fromJson.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.dallenia.trackerx.models.TrackerEditorArticle
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class EditorsArticleCardDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditorsArticleCardData>() {
    /**
     * Index order here must match the numbers in the when inside fromJson: title is 0 and
     * target_text is 10.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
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
        "target_text",
    )

    /**
     * Shared by title, sub_title, image, description, theme_id, fact, target and target_text.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    /**
     * Boxed Boolean so that share may be read and written as null.
     */
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "share"
    )

    /**
     * The whole data value is one TrackerEditorArticle, decoded by the adapter Moshi supplies for
     * that type.
     */
    @JvmField
    val articleAdapter: JsonAdapter<TrackerEditorArticle?> = moshi.adapter(
        TrackerEditorArticle::class.java,
        emptySet(), "data"
    )

    /**
     * Bound to the JSON key meta; the value lands in targetMetaData on the card.
     */
    @JvmField
    val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(
        TargetMetaData::class.java,
        emptySet(),
        "targetMetaData",
    )

    override fun fromJson(reader: JsonReader): EditorsArticleCardData {
        reader.beginObject()
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var data: TrackerEditorArticle? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var target: String? = null
        var target_text: String? = null
        // A flag turns true when its key is read, so an explicit JSON null still replaces the
        // card's default while an absent key does not.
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
        var target_textSet = false
        while (reader.hasNext()) {
            // A key missing from options yields -1; a key appearing twice is read twice, and the
            // later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips both the unknown name and its whole value, nested objects included.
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
                    data = articleAdapter.fromJson(reader)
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
                    target = stringAdapter.fromJson(reader)
                    targetSet = true
                }
                10 -> {
                    target_text = stringAdapter.fromJson(reader)
                    target_textSet = true
                }
            }
        }
        reader.endObject()
        // Only properties present in the JSON override the defaults.
        return EditorsArticleCardData().apply {
            if (titleSet) this.title = title
            if (subTitleSet) this.subTitle = subTitle
            if (imageSet) this.image = image
            if (descriptionSet) this.description = description
            if (shareSet) this.share = share
            if (dataSet) this.data = data
            if (targetMetaDataSet) this.targetMetaData = targetMetaData
            if (themeIdSet) this.themeId = themeId
            if (factSet) this.fact = fact
            if (targetSet) this.baseTarget = target
            // target_text is stored in baseTargetText, the same property toJson reads back.
            if (target_textSet) this.baseTargetText = target_text
        }
    }

    /**
     * A null card is rejected with NullPointerException; wrapping this adapter with nullSafe()
     * emits a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: EditorsArticleCardData?) {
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
        articleAdapter.toJson(writer, value_.data)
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

    /**
     * 44 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("EditorsArticleCardData")
        append(')')
    }
}

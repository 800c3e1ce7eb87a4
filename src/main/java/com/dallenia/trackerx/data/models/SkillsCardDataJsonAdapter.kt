/*
 * Converts SkillsCardData to and from a JSON object with Moshi, mapping snake_case keys to model
 * properties, including "meta" to targetMetaData, "target" to baseTarget and "target_text" to
 * baseTargetText. fromJson reads each key into a local value and sets a matching presence flag. It
 * then starts from a default SkillsCardData and copies in only the flagged values, so a missing
 * key keeps the model default while an explicit JSON null replaces it. toJson writes every
 * property under its key through the same delegate adapters, which are resolved once at
 * construction and reused on every call.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class SkillsCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<SkillsCardData>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this exact order; adding a key means appending it here and adding a
     * branch with the next index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "sub_title", "image", "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")
    /**
     * This one String adapter serves all nine string-valued keys; the "title" argument only labels
     * the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Uses the boxed Boolean type, so a JSON null for "share" reads as null instead of failing as
     * a primitive would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")
    /**
     * The parameterized List type makes each array element decode as a
     * DevelopmentSkillsCardItemData; a JSON null for the whole array reads as a null list.
     */
    private val nullableListOfDevelopmentSkillsCardItemDataAdapter: JsonAdapter<List<DevelopmentSkillsCardItemData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DevelopmentSkillsCardItemData::class.java),
            emptySet(), "data")
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
        moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun fromJson(reader: JsonReader): SkillsCardData {
        return reader.run {
            beginObject()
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
            var data: List<DevelopmentSkillsCardItemData>? = null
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
            // Each pass matches the next key against options; if a key appears twice, the later
            // value overwrites the earlier one and its flag simply stays true.
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unmatched keys give -1 and are skipped together with their whole value,
                        // so extra fields in the payload are ignored rather than rejected.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        title = stringAdapter.fromJson(this)
                        titleSet = true
                    }
                    1 -> {
                        subTitle = stringAdapter.fromJson(this)
                        subTitleSet = true
                    }
                    2 -> {
                        image = stringAdapter.fromJson(this)
                        imageSet = true
                    }
                    3 -> {
                        description = stringAdapter.fromJson(this)
                        descriptionSet = true
                    }
                    4 -> {
                        share = booleanAdapter.fromJson(this)
                        shareSet = true
                    }
                    5 -> {
                        data = nullableListOfDevelopmentSkillsCardItemDataAdapter.fromJson(this)
                        dataSet = true
                    }
                    6 -> {
                        targetMetaData = targetMetaDataAdapter.fromJson(this)
                        targetMetaDataSet = true
                    }
                    7 -> {
                        themeId = stringAdapter.fromJson(this)
                        themeIdSet = true
                    }
                    8 -> {
                        fact = stringAdapter.fromJson(this)
                        factSet = true
                    }
                    9 -> {
                        baseTarget = stringAdapter.fromJson(this)
                        baseTargetSet = true
                    }
                    10 -> {
                        baseTargetText = stringAdapter.fromJson(this)
                        baseTargetTextSet = true
                    }
                }
            }
            // Consumes the closing brace, leaving the reader positioned after this object for
            // whoever called the adapter.
            endObject()
            // Only properties present in the JSON overwrite the defaults
            SkillsCardData().apply {
                if (titleSet) {
                    this.title = title
                }
                if (subTitleSet) {
                    this.subTitle = subTitle
                }
                if (imageSet) {
                    this.image = image
                }
                if (descriptionSet) {
                    this.description = description
                }
                if (shareSet) {
                    this.share = share
                }
                if (dataSet) {
                    this.data = data
                }
                if (targetMetaDataSet) {
                    this.targetMetaData = targetMetaData
                }
                if (themeIdSet) {
                    this.themeId = themeId
                }
                if (factSet) {
                    this.fact = fact
                }
                if (baseTargetSet) {
                    this.baseTarget = baseTarget
                }
                if (baseTargetTextSet) {
                    this.baseTargetText = baseTargetText
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SkillsCardData?) {
        // Null values are refused; a caller that must write null has to use this adapter's
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            value.apply {
                // All eleven keys are written every time; with a Moshi writer's default settings a
                // null value drops its key, and JSON null is emitted only when the writer is set
                // to serialize nulls.
                name("title")
                stringAdapter.toJson(writer, title)
                name("sub_title")
                stringAdapter.toJson(writer, subTitle)
                name("image")
                stringAdapter.toJson(writer, image)
                name("description")
                stringAdapter.toJson(writer, description)
                name("share")
                booleanAdapter.toJson(writer, share)
                name("data")
                nullableListOfDevelopmentSkillsCardItemDataAdapter.toJson(writer, data)
                name("meta")
                targetMetaDataAdapter.toJson(writer, targetMetaData)
                name("theme_id")
                stringAdapter.toJson(writer, themeId)
                name("fact")
                stringAdapter.toJson(writer, fact)
                name("target")
                stringAdapter.toJson(writer, baseTarget)
                name("target_text")
                stringAdapter.toJson(writer, baseTargetText)
            }
            endObject()
        }
    }

    /**
     * Identifies the adapter by its target type when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SkillsCardData)"
    }
}

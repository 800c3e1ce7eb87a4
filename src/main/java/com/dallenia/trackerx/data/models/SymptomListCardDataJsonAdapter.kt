/*
 * Maps SymptomListCardData to and from a JSON object with eleven keys, where "data" is an array of
 * Symptom objects, "meta" fills targetMetaData, and "target" and "target_text" fill baseTarget and
 * baseTargetText. Reading collects each key's value and whether the key occurred, then overlays
 * only the keys that occurred onto a default SymptomListCardData. As a result, absent keys keep
 * their defaults and explicit nulls clear them. Writing emits all eleven keys in the same order as
 * options.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class SymptomListCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<SymptomListCardData>() {
    /**
     * The index order here must match the numbered branches in fromJson; selectName returns the
     * position of the matched name, or -1 when no name matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "sub_title", "image", "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The boxed Boolean type lets "share" carry JSON null without a failure.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")
    /**
     * Each array element decodes as a Symptom object; a JSON null for the whole array reads as a
     * null list.
     */
    private val nullableListOfSymptomAdapter: JsonAdapter<List<Symptom>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Symptom::class.java),
            emptySet(), "data")
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
        moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun fromJson(reader: JsonReader): SymptomListCardData {
        return reader.run {
            beginObject()
            // In this method the plain names (title, subTitle and so on) are the presence flags
            // and the *Value names hold the parsed values; keep each pair in step when adding a
            // key.
            var titleValue: String? = null
            var title = false
            var subTitleValue: String? = null
            var subTitle = false
            var imageValue: String? = null
            var image = false
            var descriptionValue: String? = null
            var description = false
            var shareValue: Boolean? = null
            var share = false
            var dataValue: List<Symptom>? = null
            var data = false
            var targetMetaDataValue: TargetMetaData? = null
            var targetMetaData = false
            var themeIdValue: String? = null
            var themeId = false
            var factValue: String? = null
            var fact = false
            var baseTargetValue: String? = null
            var baseTarget = false
            var baseTargetTextValue: String? = null
            var baseTargetText = false
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Keys outside options are skipped together with their values, so
                        // unexpected fields do not fail the parse.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        titleValue = stringAdapter.fromJson(this)
                        title = true
                    }
                    1 -> {
                        subTitleValue = stringAdapter.fromJson(this)
                        subTitle = true
                    }
                    2 -> {
                        imageValue = stringAdapter.fromJson(this)
                        image = true
                    }
                    3 -> {
                        descriptionValue = stringAdapter.fromJson(this)
                        description = true
                    }
                    4 -> {
                        shareValue = booleanAdapter.fromJson(this)
                        share = true
                    }
                    5 -> {
                        dataValue = nullableListOfSymptomAdapter.fromJson(this)
                        data = true
                    }
                    6 -> {
                        targetMetaDataValue = targetMetaDataAdapter.fromJson(this)
                        targetMetaData = true
                    }
                    7 -> {
                        themeIdValue = stringAdapter.fromJson(this)
                        themeId = true
                    }
                    8 -> {
                        factValue = stringAdapter.fromJson(this)
                        fact = true
                    }
                    9 -> {
                        baseTargetValue = stringAdapter.fromJson(this)
                        baseTarget = true
                    }
                    10 -> {
                        baseTargetTextValue = stringAdapter.fromJson(this)
                        baseTargetText = true
                    }
                }
            }
            // Consumes the closing brace so the reader sits just past this object when the method
            // returns.
            endObject()
            // Example: {"title":null,"fact":"x"} sets title to null and fact to "x", while every
            // other property keeps the value a fresh SymptomListCardData() gave it.
            SymptomListCardData().apply {
                if (title) {
                    this.title = titleValue
                }
                if (subTitle) {
                    this.subTitle = subTitleValue
                }
                if (image) {
                    this.image = imageValue
                }
                if (description) {
                    this.description = descriptionValue
                }
                if (share) {
                    this.share = shareValue
                }
                if (data) {
                    this.data = dataValue
                }
                if (targetMetaData) {
                    this.targetMetaData = targetMetaDataValue
                }
                if (themeId) {
                    this.themeId = themeIdValue
                }
                if (fact) {
                    this.fact = factValue
                }
                if (baseTarget) {
                    this.baseTarget = baseTargetValue
                }
                if (baseTargetText) {
                    this.baseTargetText = baseTargetTextValue
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SymptomListCardData?) {
        // Null input is rejected; writing null requires the nullSafe() wrapper around this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            value.apply {
                // The key names written here must match those in options for a value to read back
                // the same; a null property keeps its key only when the writer serializes nulls.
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
                nullableListOfSymptomAdapter.toJson(writer, data)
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(SymptomListCardData)"
    }
}

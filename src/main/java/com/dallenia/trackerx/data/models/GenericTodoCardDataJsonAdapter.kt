/*
 * Converts JSON objects to and from GenericTodoCardData using Moshi. fromJson reads eleven known
 * keys in any order into locals, flags each key it sees and skips unknown keys. It then builds an
 * instance with the no-argument constructor and assigns only the flagged properties, so keys
 * missing from the JSON leave the instance's initial values in place. toJson writes all eleven
 * keys in a fixed order, delegating strings, the Boolean, the nested GenericTodoResponse and the
 * TargetMetaData to their own adapters.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.dallenia.data.TargetMetaData

class GenericTodoCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericTodoCardData>() {
    /**
     * Index order here drives the when branches in fromJson. For example, 7 is "theme_id", which
     * is stored as themeId, and 9 and 10 feed baseTarget and baseTargetText.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("title","sub_title", "image", "description",
        "share", "data", "meta", "theme_id", "fact", "target", "target_text")
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The boxed Boolean type lets share hold null.
     */
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "share")

    @JvmField
    val responseAdapter: JsonAdapter<GenericTodoResponse?> = moshi.adapter(
        GenericTodoResponse::class.java, emptySet(), "data")

    /**
     * Reads and writes the JSON key "meta", which maps to the targetMetaData property.
     */
    @JvmField
    val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(
        TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GenericTodoCardData").append(')')
    }

    override fun fromJson(reader: JsonReader): GenericTodoCardData {
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var data: GenericTodoResponse? = null
        var meta: TargetMetaData? = null
        var theme: String? = null
        var fact: String? = null
        var target: String? = null
        var targetText: String? = null

        // The flags tell an absent key apart from one explicitly set to null. For example,
        // {"title": null} sets titleSet and assigns null, replacing any initial title, while
        // omitting "title" leaves it untouched.
        var titleSet = false
        var subTitleSet = false
        var imageSet = false
        var descriptionSet = false
        var shareSet = false
        var dataSet = false
        var metaSet = false
        var themeSet = false
        var factSet = false

        var targetSet = false
        var targetTextSet = false

        reader.beginObject()
        while (reader.hasNext()) {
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
                    data = responseAdapter.fromJson(reader)
                    dataSet = true
                }
                6 -> {
                    meta = targetMetaDataAdapter.fromJson(reader)
                    metaSet = true
                }

                7 -> {
                    theme = stringAdapter.fromJson(reader)
                    themeSet = true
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
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unrecognised pair, both its name and its value, so reading
                    // continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are assigned only after the whole object has been read, so a key that appears
        // twice keeps its last value.
        val result = GenericTodoCardData()
        if (titleSet) {
            result.title = title
        }
        if (subTitleSet) {
            result.subTitle = subTitle
        }
        if (imageSet) {
            result.image = image
        }
        if (descriptionSet) {
            result.description = description
        }
        if (shareSet) {
            result.share = share
        }
        if (dataSet) {
            result.data = data
        }
        if (metaSet) {
            result.targetMetaData = meta
        }
        if (themeSet) {
            result.themeId = theme
        }
        if (factSet) {
            result.fact = fact
        }
        if (targetSet){
            result.baseTarget = target
        }
        if (targetTextSet){
            result.baseTargetText = targetText
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: GenericTodoCardData?) {
        // A null value has to be handled by a nullSafe wrapper; this adapter throws rather than
        // writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written as null only if the writer serialises nulls. Otherwise their
        // keys are omitted, and a later fromJson leaves those properties at their initial values.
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
        responseAdapter.toJson(writer, value.data)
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
}

package com.dallenia.trackerx.data.models

import be.f_2
import be.i_2
import be.o_2
import be.r_2

import com.dallenia.data.TargetMetaData

class GenericTodoCardDataJsonAdapter(
    moshi: r_2
) : f_2<GenericTodoCardData>() {
    /**
     * Each name's position is the branch index in fromJson; "meta" fills targetMetaData,
     * "theme_id" fills themeId, and "target" fills baseTarget.
     */
    @JvmField
    val options: i_2.a_2 = i_2.a_2.a("title","sub_title", "image", "description",
        "share", "data", "meta", "theme_id", "fact", "target", "target_text")
    @JvmField
    val stringAdapter: f_2<String?> = moshi.f(String::class.java, emptySet(),
        "title")

    @JvmField
    val booleanAdapter: f_2<Boolean?> = moshi.f(Boolean::class.javaObjectType, emptySet(),
        "share")

    @JvmField
    val responseAdapter: f_2<GenericTodoResponse?> = moshi.f(
        GenericTodoResponse::class.java, emptySet(), "data")

    @JvmField
    val targetMetaDataAdapter: f_2<TargetMetaData?> = moshi.f(
        TargetMetaData::class.java, emptySet(), "targetMetaData")

    /**
     * Capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name, and
     * 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GenericTodoCardData").append(')')
    }

    override fun fromJson(reader: i_2): GenericTodoCardData {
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

        // Separate flags are needed because null is a valid parsed value. The flag, not the value,
        // tells a key sent as null apart from a key that never appeared.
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

        reader.c()
        while (reader.i()) {
            when (reader.c0(options)) {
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
                    reader.j0()
                    reader.n0()
                }
            }
        }
        reader.f()
        // The object is built with no arguments, and only keys present in the JSON are assigned.
        // Absent keys keep whatever the new instance starts with, while explicit nulls overwrite
        // it.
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

    /**
     * A null value throws. Otherwise all eleven keys are always written, in the same order as
     * options.
     */
    override fun toJson(writer: o_2, value: GenericTodoCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.q("title")
        stringAdapter.toJson(writer, value.title)
        writer.q("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.q("image")
        stringAdapter.toJson(writer, value.image)
        writer.q("description")
        stringAdapter.toJson(writer, value.description)
        writer.q("share")
        booleanAdapter.toJson(writer, value.share)
        writer.q("data")
        responseAdapter.toJson(writer, value.data)
        writer.q("meta")
        targetMetaDataAdapter.toJson(writer, value.targetMetaData)
        writer.q("theme_id")
        stringAdapter.toJson(writer, value.themeId)
        writer.q("fact")
        stringAdapter.toJson(writer, value.fact)
        writer.q("target")
        stringAdapter.toJson(writer, value.baseTarget)
        writer.q("target_text")
        stringAdapter.toJson(writer, value.baseTargetText)
        writer.h()
    }
}

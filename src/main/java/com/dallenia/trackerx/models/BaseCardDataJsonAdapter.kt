/*
 * Converts BaseCardData<T> to and from JSON with Moshi, using an adapter for T resolved from the
 * single type argument passed in types. fromJson reads the object key by key and keeps each
 * recognised value in a local, along with a flag that records whether its key appeared. It then
 * builds a new instance with the no-argument constructor and copies over only the flagged values.
 * toJson writes the eleven keys in options order. Neither method reads or writes the type
 * property.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData
import java.lang.reflect.Type

class BaseCardDataJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<BaseCardData<T>>() {
    init {
        // Moshi passes one Type per type variable. BaseCardData has only T, so any other count
        // means the adapter was requested for the wrong shape.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    /**
     * selectName returns the position in this list, and the branches 0 to 10 in fromJson rely on
     * that order. A key not in the list, such as type, is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "target",
        "target_text",
        "data",
        "description",
        "fact",
        "image",
        "share",
        "sub_title",
        "meta",
        "theme_id",
        "title"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "baseTarget"
    )
    /**
     * For T = String this is Moshi's String adapter, so data must then be a JSON string or null.
     */
    private val typeAdapter: JsonAdapter<T?> = moshi.adapter(
        types[0], emptySet(),
        "data"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "share"
    )
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(
        TargetMetaData::class.java, emptySet(),
        "targetMetaData"
    )

    override fun toString(): String {
        // Capacity 34 is the exact length of the text: 21 for the prefix, 12 for the class name
        // and 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("BaseCardData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BaseCardData<T>? {
        reader.beginObject()
        var baseTarget: String? = null
        // Each Bit flag turns true when its key is read, even with a null value, so a key present
        // with null can be told apart from an absent key.
        var baseTargetBit = false
        var baseTargetText: String? = null
        var baseTargetTextBit = false
        var data: T? = null
        var dataBit = false
        var description: String? = null
        var descriptionBit = false
        var fact: String? = null
        var factBit = false
        var image: String? = null
        var imageBit = false
        var share: Boolean? = null
        var shareBit = false
        var subTitle: String? = null
        var subTitleBit = false
        var targetMetaData: TargetMetaData? = null
        var targetMetaDataBit = false
        var themeId: String? = null
        var themeIdBit = false
        var title: String? = null
        var titleBit = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are consumed together with their whole value, nested
                    // objects included, so parsing resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTargetBit = true
                }
                1 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetTextBit = true
                }
                2 -> {
                    data = typeAdapter.fromJson(reader)
                    dataBit = true
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    descriptionBit = true
                }
                4 -> {
                    fact = stringAdapter.fromJson(reader)
                    factBit = true
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                    imageBit = true
                }
                6 -> {
                    share = booleanAdapter.fromJson(reader)
                    shareBit = true
                }
                7 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitleBit = true
                }
                8 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaDataBit = true
                }
                9 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeIdBit = true
                }
                10 -> {
                    title = stringAdapter.fromJson(reader)
                    titleBit = true
                }
            }
        }
        reader.endObject()
        // An unflagged field keeps the instance's initial value. Every initial value is null, so
        // an absent key and an explicit null both end as null. A flag only makes a difference for
        // a property whose initial value is not null.
        return BaseCardData<T>().apply {
            this.baseTarget =
                if (baseTargetBit) baseTarget else this.baseTarget
            this.baseTargetText =
                if (baseTargetTextBit) baseTargetText else this.baseTargetText
            this.data = if (dataBit) data else this.data
            this.description =
                if (descriptionBit) description else this.description
            this.fact = if (factBit) fact else this.fact
            this.image = if (imageBit) image else this.image
            this.share = if (shareBit) share else this.share
            this.subTitle =
                if (subTitleBit) subTitle else this.subTitle
            this.targetMetaData =
                if (targetMetaDataBit) targetMetaData else this.targetMetaData
            this.themeId = if (themeIdBit) themeId else this.themeId
            this.title = if (titleBit) title else this.title
        }
    }

    /**
     * Each delegate adapter handles nulls. Whether a null field appears as JSON null or is left
     * out follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BaseCardData<T>?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value.baseTargetText)
        writer.name("data")
        typeAdapter.toJson(writer, value.data)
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

/*
 * Converts TelbeDexCardData to and from a JSON object with the base card keys title, sub_title,
 * image, description, share, data, meta, theme_id, fact, target and target_text. The class has no
 * constructor parameters, so fromJson needs no mask or reflection. It reads each known key into a
 * local with a boolean flag, skips unknown keys, builds the object with the no-argument
 * constructor and then assigns only the flagged properties. The data key goes through a
 * TelbeDexResponse adapter rather than a generic one. toJson writes all eleven keys in a fixed
 * order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class TelbeDexCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TelbeDexCardData>() {

    /**
     * The when branches in fromJson depend on this order. There is no image_ratio here, so each
     * index is one lower than in the ImageCardData adapter. The "meta" key maps to targetMetaData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "sub_title", "image", "description", "share", "data", "meta", "theme_id", "fact",
        "target", "target_text"
    )

    /**
     * This one adapter is reused for every String key, not only title.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "share")

    /**
     * "data" is decoded as TelbeDexResponse, matching the BaseCardData type argument.
     */
    private val telbeDexResponseAdapter =
        moshi.adapter<TelbeDexResponse?>(TelbeDexResponse::class.java, emptySet(), "data")

    /**
     * Handles the JSON key "meta", stored in the targetMetaData property.
     */
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> =
        moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")


    override fun fromJson(reader: JsonReader): TelbeDexCardData {
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var data: TelbeDexResponse? = null
        var metaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var baseTarget: String? = null
        var baseTargetText: String? = null

        // Each flag marks that its key appeared, even with a JSON null, so an explicit null is
        // assigned while an absent key leaves the property as constructed.
        var title1 = false
        var subTitle1 = false
        var image1 = false
        var description1 = false
        var share1 = false
        var data1 = false
        var metaData1 = false
        var themeId1 = false
        var fact1 = false
        var baseTarget1 = false
        var baseTargetText1 = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    title1 = true
                }

                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitle1 = true
                }

                2 -> {
                    image = stringAdapter.fromJson(reader)
                    image1 = true
                }

                3 -> {
                    description = stringAdapter.fromJson(reader)
                    description1 = true
                }

                4 -> {
                    share = nullableBooleanAdapter.fromJson(reader)
                    share1 = true
                }

                5 -> {
                    // The nested object is decoded by the TelbeDexResponse adapter obtained from
                    // Moshi. A JSON null yields null, which is still assigned because data1
                    // becomes true.
                    data = telbeDexResponseAdapter.fromJson(reader)
                    data1 = true
                }

                6 -> {
                    metaData = targetMetaDataAdapter.fromJson(reader)
                    metaData1 = true
                }

                7 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeId1 = true
                }

                8 -> {
                    fact = stringAdapter.fromJson(reader)
                    fact1 = true
                }

                9 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTarget1 = true
                }

                10 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetText1 = true
                }
            }
        }
        reader.endObject()

        // A new instance is created on each call; properties not assigned below keep the values
        // TelbeDexCardData's constructor gives them.
        val result: TelbeDexCardData = TelbeDexCardData()
        return result.also {
            if (title1) it.title = title
            if (subTitle1) it.subTitle = subTitle
            if (image1) it.image = image
            if (description1) it.description = description
            if (share1) it.share = share
            if (data1) it.data = data
            if (metaData1) it.targetMetaData = metaData
            if (themeId1) it.themeId = themeId
            if (fact1) it.fact = fact
            if (baseTarget1) it.baseTarget = baseTarget
            if (baseTargetText1) it.baseTargetText = baseTargetText
        }
    }

    override fun toJson(writer: JsonWriter, value_: TelbeDexCardData?) {
        if (value_ == null) {
            // Only a non-null value can be written; callers that may pass null need the nullSafe()
            // wrapper.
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
        nullableBooleanAdapter.toJson(writer, value_.share)
        writer.name("data")
        telbeDexResponseAdapter.toJson(writer, value_.data)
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
     * The capacity is only a starting size for the builder; the finished string
     * "GeneratedJsonAdapter(TelbeDexCardData)" has 38 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TelbeDexCardData").append(')')
    }
}

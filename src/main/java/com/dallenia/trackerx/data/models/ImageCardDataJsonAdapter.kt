/*
 * Converts ImageCardData to and from a JSON object holding its own image_ratio key plus the base
 * card keys title, sub_title, image, description, share, data, meta, theme_id, fact, target and
 * target_text. fromJson reads each known key into a local and skips unknown keys. Only image_ratio
 * is a constructor parameter, tracked by a one-bit mask, while each base key gets a boolean flag.
 * After construction it assigns each flagged base property through its setter, so base properties
 * whose keys were absent keep their constructed values. toJson writes all twelve keys in a fixed
 * order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.data.TargetMetaData
import java.lang.reflect.Constructor

class ImageCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.dallenia.trackerx.data.models.ImageCardData>() {

    /**
     * selectName returns the index in this list, so the when branches below must keep this order;
     * the "meta" key maps to the targetMetaData property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image_ratio", "title", "sub_title", "image", "description", "share", "data", "meta",
        "theme_id", "fact", "target", "target_text"
    )

    /**
     * This one adapter is reused for every String key, not only imageRatio.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "imageRatio")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "share")

    /**
     * data is decoded as untyped Any, matching the Any type argument ImageCardData passes to
     * BaseCardData.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, emptySet(), "data")

    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> =
        moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    @Volatile
    private var constructorRef: Constructor<com.dallenia.trackerx.data.models.ImageCardData>? =
        null

    override fun fromJson(reader: JsonReader): com.dallenia.trackerx.data.models.ImageCardData {
        var imageRatio: String? = null
        var title: String? = null;
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var data: Any? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var baseTarget: String? = null
        var baseTargetText: String? = null

        // Only bit 0 is used, for imageRatio; the base properties are assigned after construction
        // and need no mask bits.
        var mask0 = -1
        // Each flag records that its key appeared, even with a JSON null, so an explicit null in
        // the input is assigned while an absent key leaves the property untouched.
        var title1 = false
        var subTitle1 = false
        var image1 = false
        var description1 = false
        var share1 = false
        var data1 = false
        var targetMetaData1 = false
        var themeId1 = false
        var fact1 = false
        var target1 = false
        var targetText = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    imageRatio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    title1 = true
                }

                2 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitle1 = true
                }

                3 -> {
                    image = stringAdapter.fromJson(reader)
                    image1 = true
                }

                4 -> {
                    description = stringAdapter.fromJson(reader)
                    description1 = true
                }

                5 -> {
                    share = nullableBooleanAdapter.fromJson(reader)
                    share1 = true
                }

                6 -> {
                    data = nullableAnyAdapter.fromJson(reader)
                    data1 = true
                }

                7 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaData1 = true
                }

                8 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeId1 = true
                }

                9 -> {
                    fact = stringAdapter.fromJson(reader)
                    fact1 = true
                }

                10 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    target1 = true
                }

                11 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    targetText = true
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<com.dallenia.trackerx.data.models.ImageCardData>
        val result: com.dallenia.trackerx.data.models.ImageCardData
        // If image_ratio is present, the mask is -1 & -2 = -2 and the direct call runs. If it is
        // absent, the mask stays -1 with bit 0 set, and the synthetic constructor applies the
        // default "H,16:9".
        if (mask0 == -2) {
            result = com.dallenia.trackerx.data.models.ImageCardData(
                imageRatio = imageRatio
            )
        } else {
            // The parameter types match the synthetic constructor: imageRatio, the Int mask, then
            // the DefaultConstructorMarker, which is passed as null below.
            localConstructor =
                constructorRef ?: com.dallenia.trackerx.data.models.ImageCardData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            result = localConstructor.newInstance(
                imageRatio,
                mask0,
                null
            )
        }
        // These assignments must follow construction because the base properties are not
        // constructor parameters.
        return result.also {
            if (title1) it.title = title
            if (subTitle1) it.subTitle = subTitle
            if (image1) it.image = image
            if (description1) it.description = description
            if (share1) it.share = share
            if (data1) it.data = data
            if (targetMetaData1) it.targetMetaData = targetMetaData
            if (themeId1) it.themeId = themeId
            if (fact1) it.fact = fact
            if (target1) it.baseTarget = baseTarget
            if (targetText) it.baseTargetText = baseTargetText
        }
    }

    override fun toJson(writer: JsonWriter, value_: com.dallenia.trackerx.data.models.ImageCardData?) {
        if (value_ == null) {
            // Only a non-null value can be written; callers that may pass null need the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_ratio")
        stringAdapter.toJson(writer, value_.imageRatio)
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
        nullableAnyAdapter.toJson(writer, value_.data)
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
     * The capacity of 35 fits "GeneratedJsonAdapter(ImageCardData)" exactly.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("ImageCardData").append(')')
        }
}

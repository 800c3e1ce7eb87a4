/*
 * Converts BoothStoriesCardData to and from JSON under the same eleven keys as the basic card
 * adapter, but decodes the "data" value as a nested BoothStoriesResponse through its own adapter
 * rather than as a string. Parsing holds each value with a presence flag, then creates the card
 * with its no-argument constructor and assigns only the properties whose keys appeared.
 * Serialization writes all eleven keys in a fixed order through the same four adapters, which are
 * requested once from Moshi when this adapter is built.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class BoothStoriesCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<BoothStoriesCardData>() {
    /**
     * Branch numbers in fromJson are positions in this list, so "data" at index 2 is what sends
     * that value to boothStoriesResponseAdapter.
     */
    val options: JsonReader.Options = JsonReader.Options.of("target", "target_text", "data",
            "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "baseTarget")

    /**
     * Hands the whole nested "data" value to whatever adapter Moshi supplies for
     * BoothStoriesResponse.
     */
    val boothStoriesResponseAdapter: JsonAdapter<BoothStoriesResponse?> =
            moshi.adapter(BoothStoriesResponse::class.java, emptySet(), "data")

    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "share")

    val targetMetaDataAdapter: JsonAdapter<TargetMetaData> = moshi.adapter(TargetMetaData::class.java,
            emptySet(), "targetMetaData")

    /**
     * Unknown keys are skipped and repeated keys keep their final value. Example: an object with
     * "data" holding a nested object, "fact": null and "extra": 1 sets data from the nested object
     * and fact to null, skips extra, and leaves the other eight properties at their constructor
     * values.
     */
    override fun fromJson(reader: JsonReader): BoothStoriesCardData {
        var baseTarget: String? = null
        var baseTargetText: String? = null
        var data: BoothStoriesResponse? = null
        var description: String? = null
        var fact: String? = null
        var image: String? = null
        var share: Boolean? = null
        var subTitle: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var title: String? = null
        var baseTarget_set = false
        var baseTargetText_set = false
        var data_set = false
        var description_set = false
        var fact_set = false
        var image_set = false
        var share_set = false
        var subTitle_set = false
        var targetMetaData_set = false
        var themeId_set = false
        var title_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTarget_set = (1 != 0)
                }
                1 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetText_set = (1 != 0)
                }
                2 -> {
                    // Reading consumes the entire nested value, so the outer loop resumes at the
                    // next key of the card object.
                    data = boothStoriesResponseAdapter.fromJson(reader)
                    data_set = (1 != 0)
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    description_set = (1 != 0)
                }
                4 -> {
                    fact = stringAdapter.fromJson(reader)
                    fact_set = (1 != 0)
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                    image_set = (1 != 0)
                }
                6 -> {
                    // The Boolean adapter was requested for the boxed type, so share can hold null
                    // as well as true or false.
                    share = booleanAdapter.fromJson(reader)
                    share_set = (1 != 0)
                }
                7 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitle_set = (1 != 0)
                }
                8 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaData_set = (1 != 0)
                }
                9 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeId_set = (1 != 0)
                }
                10 -> {
                    title = stringAdapter.fromJson(reader)
                    title_set = (1 != 0)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The card is built only after endObject, so every flag reflects the full object; an
        // unflagged property is assigned its own current value and stays as constructed.
        val result = BoothStoriesCardData()
        result.baseTarget = if (baseTarget_set) baseTarget else result.baseTarget
        result.baseTargetText = if (baseTargetText_set) baseTargetText else result.baseTargetText
        result.data = if (data_set) data else result.data
        result.description = if (description_set) description else result.description
        result.fact = if (fact_set) fact else result.fact
        result.image = if (image_set) image else result.image
        result.share = if (share_set) share else result.share
        result.subTitle = if (subTitle_set) subTitle else result.subTitle
        result.targetMetaData = if (targetMetaData_set) targetMetaData else result.targetMetaData
        result.themeId = if (themeId_set) themeId else result.themeId
        result.title = if (title_set) title else result.title
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BoothStoriesCardData?) {
        // A null card is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value_.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, value_.baseTargetText)
        writer.name("data")
        // A null data property is passed to the response adapter as null, so that adapter and the
        // writer decide how it is emitted.
        boothStoriesResponseAdapter.toJson(writer, value_.data)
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

    override fun toString(): String {
        // 42 equals the label length: 21 characters for "GeneratedJsonAdapter(", 20 for
        // "BoothStoriesCardData" and 1 for the closing parenthesis.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(").append("BoothStoriesCardData").append(')')
        return sb.toString()
    }
}

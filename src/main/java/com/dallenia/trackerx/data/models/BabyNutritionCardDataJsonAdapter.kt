/*
 * Maps BabyNutritionCardData to a JSON object and back. A NutritionCardInfo adapter handles the
 * nested "data" object, while string, boolean and TargetMetaData adapters obtained from Moshi at
 * construction handle the other ten keys. fromJson records each recognized key in a local plus a
 * cleared bit of mask0. Once the object is closed, it copies only those recorded values onto a
 * newly built card. toJson writes all eleven keys in a fixed order. Indexes in options, when
 * branches and mask bits share one numbering, so any change must touch all three.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class BabyNutritionCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<BabyNutritionCardData>() {
    /**
     * Index 5, "data", routes to nutritionCardInfoAdapter; index 6, "meta", fills targetMetaData.
     */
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
        "target_text"
    )
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")
    /**
     * Delegates the whole nested "data" object, so its inner keys are decoded by the
     * NutritionCardInfo adapter Moshi supplies, not here.
     */
    val nutritionCardInfoAdapter: JsonAdapter<NutritionCardInfo?> = moshi.adapter(NutritionCardInfo::class.java, emptySet(), "data")
    /**
     * The Moshi lookup name "targetMetaData" differs from the JSON key "meta" that selects it.
     */
    val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun fromJson(reader: JsonReader): BabyNutritionCardData {
        // Starts with all bits set; reading "image" and "meta" clears bits 2 and 6, giving
        // 0xFFFFFFBB, and only those two properties are assigned later.
        var mask0 = 0xffffffff.toInt()
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var data: NutritionCardInfo? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var baseTarget: String? = null
        var baseTargetText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so it is skipped first
                    // and its value, even a nested object or array, right after.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    share = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    // A repeated "data" key replaces the earlier nested value; the bit is already
                    // clear.
                    data = nutritionCardInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    themeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    fact = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
            }
        }
        reader.endObject()
        // Built after endObject, so malformed input throws before any card exists; absent keys
        // keep the no-argument constructor's defaults.
        return BabyNutritionCardData().also {
            if (mask0 and (1 shl 0) == 0) it.title = title
            if (mask0 and (1 shl 1) == 0) it.subTitle = subTitle
            if (mask0 and (1 shl 2) == 0) it.image = image
            if (mask0 and (1 shl 3) == 0) it.description = description
            if (mask0 and (1 shl 4) == 0) it.share = share
            if (mask0 and (1 shl 5) == 0) it.data = data
            if (mask0 and (1 shl 6) == 0) it.targetMetaData = targetMetaData
            if (mask0 and (1 shl 7) == 0) it.themeId = themeId
            if (mask0 and (1 shl 8) == 0) it.fact = fact
            if (mask0 and (1 shl 9) == 0) it.baseTarget = baseTarget
            if (mask0 and (1 shl 10) == 0) it.baseTargetText = baseTargetText
        }
    }

    override fun toJson(writer: JsonWriter, value: BabyNutritionCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output keeps options order and uses the same delegates as fromJson, so it reads back
        // with bits 0 through 10 of mask0 all cleared.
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
        nutritionCardInfoAdapter.toJson(writer, value.data)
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

    override fun toString(): String {
        // 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for "BabyNutritionCardData",
        // one for ')'.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("BabyNutritionCardData").append(')')
        }
    }
}

/*
 * Reads and writes BabyCardData as a JSON object with the same eleven keys the other card adapters
 * use, where "data" is a plain string. fromJson matches each key against options, keeps its value
 * in a local and clears that key's bit in mask0. Once the object is closed, it builds the card and
 * assigns only the values whose bit was cleared. toJson emits all eleven keys in options order.
 * Reordering options means renumbering both the branches and the bits.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class BabyCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<BabyCardData>(){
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
    /**
     * Declared as String? because this adapter also covers the nullable String payload; nine keys,
     * "data" among them, go through it.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")
    /**
     * Looked up under the name "targetMetaData" for error messages but bound to the JSON key
     * "meta".
     */
    val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun fromJson(reader: JsonReader): BabyCardData {
        // 0xffffffff.toInt() is -1, every bit set; reading key i clears bit i, so after
        // {"data":"x"} only bit 5 is clear and mask0 is 0xFFFFFFDF.
        var mask0 = 0xffffffff.toInt()
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var data: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var baseTarget: String? = null
        var baseTargetText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue drops the value, whatever its shape.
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
                    // The payload goes through the shared string adapter, unlike the nested
                    // objects other cards keep under "data".
                    data = stringAdapter.fromJson(reader)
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
        // A fresh card is built only after endObject succeeds; keys missing from the JSON leave
        // the constructor's defaults in place, and a repeated key contributes its last value.
        return BabyCardData().also {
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

    override fun toJson(writer: JsonWriter, value: BabyCardData?) {
        // The card must be non-null; its individual properties are handed to the delegates as they
        // are.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order, each through the delegate fromJson uses for it, so reading
        // this output back clears all eleven low bits of mask0.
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
        stringAdapter.toJson(writer, value.data)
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
        // 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "BabyCardData", one for
        // ')'.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("BabyCardData").append(')')
        }
    }
}

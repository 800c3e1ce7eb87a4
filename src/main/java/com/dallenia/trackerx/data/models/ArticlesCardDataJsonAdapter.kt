/*
 * Converts ArticlesCardData to and from a JSON object with eleven keys. Each value goes to a
 * per-type Moshi adapter fetched once at construction. fromJson reads keys in any order into
 * locals and clears one bit of mask0 per recognized key; only after the object ends does it copy
 * the seen values onto a new card. toJson writes the same eleven keys in a fixed order from the
 * card's properties. A name's index in options, its branch in fromJson and its bit in mask0 must
 * stay in step.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class ArticlesCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlesCardData>(){
    /**
     * selectName returns a matched name's index, which picks the branch and the bit in fromJson;
     * "meta" (index 6) fills targetMetaData, and "target" and "target_text" fill baseTarget and
     * baseTargetText.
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
    /**
     * The last argument names the property in Moshi's lookup error messages; this one adapter
     * serves all eight text keys.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * javaObjectType requests the boxed Boolean class rather than the primitive boolean, to match
     * the nullable share property.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")
    val trackerRecommendedArticleAdapter: JsonAdapter<TrackerRecommendedArticle?> = moshi.adapter(TrackerRecommendedArticle::class.java, emptySet(), "data")
    val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun fromJson(reader: JsonReader): ArticlesCardData {
        // All 32 bits start set, so every field counts as unseen; e.g. {"title":"A","share":true}
        // clears bits 0 and 4, leaving 0xFFFFFFEE.
        var mask0 = 0xffffffff.toInt()
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var description: String? = null
        var share: Boolean? = null
        var data: TrackerRecommendedArticle? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var fact: String? = null
        var baseTarget: String? = null
        var baseTargetText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On an unknown key selectName consumes nothing, so both the name and its
                    // whole value, nested objects included, are skipped before hasNext is asked
                    // again.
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
                    data = trackerRecommendedArticleAdapter.fromJson(reader)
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
        // The card comes from the no-argument constructor, so a key absent from the JSON leaves
        // that property at its default, and a duplicate key keeps its last value.
        return ArticlesCardData().also {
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

    override fun toJson(writer: JsonWriter, value: ArticlesCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call through the same delegate fromJson uses, so reading
        // this output back clears all eleven mask bits.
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
        trackerRecommendedArticleAdapter.toJson(writer, value.data)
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
        // 38 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 16 of
        // "ArticlesCardData" and one for ')'.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ArticlesCardData").append(')')
        }
    }
}

/*
 * Converts NavigationCardData to and from a JSON object with Moshi, mapping wire keys such as
 * "target", "target_text" and "meta" onto the properties baseTarget, baseTargetText and
 * targetMetaData. The constructor asks Moshi for a String adapter, a boxed Boolean adapter and a
 * TargetMetaData adapter, and fromJson and toJson hand every value to one of them. While reading,
 * a flag per property records whether its key appeared, so an absent key keeps the value that a
 * freshly built NavigationCardData already holds, while a key holding null overwrites it. Writing
 * emits all eleven keys in the same order as the options table.
 */
package com.dallenia.trackerx.models

import com.dallenia.data.TargetMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationCardData>() {
    /**
     * Order matters here: selectName returns the index of the matched name, and the when branches
     * in fromJson expect 0 to be "target" through 10 to be "title". Reordering this list without
     * renumbering those branches would send values into the wrong properties.
     */
    val options: JsonReader.Options = JsonReader.Options.of("target", "target_text", "data", "description", "fact", "image", "share",
        "sub_title", "meta", "theme_id", "title")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java, emptySet(),
        "baseTarget")

    /**
     * javaObjectType asks for java.lang.Boolean rather than the primitive type, so share can hold
     * null.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "share")

    val targetMetaDataAdapter: JsonAdapter<TargetMetaData> = moshi.adapter(TargetMetaData::class.java,
        emptySet(), "targetMetaData")

    override fun toString(): String {
        return "GeneratedJsonAdapter(NavigationCardData)"
    }

    override fun fromJson(reader: JsonReader): NavigationCardData {
        var baseTarget: String? = null
        var baseTargetText: String? = null
        var data: String? = null
        var description: String? = null
        var fact: String? = null
        var image: String? = null
        var share: Boolean? = null
        var subTitle: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var title: String? = null
        // These flags are kept apart from the values because a null value alone cannot tell an
        // absent key from a key holding JSON null.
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
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    baseTarget = stringAdapter.fromJson(reader)
                    baseTarget_set = true
                }
                1 -> {
                    baseTargetText = stringAdapter.fromJson(reader)
                    baseTargetText_set = true
                }
                2 -> {
                    data = stringAdapter.fromJson(reader)
                    data_set = true
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    description_set = true
                }
                4 -> {
                    fact = stringAdapter.fromJson(reader)
                    fact_set = true
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                    image_set = true
                }
                6 -> {
                    share = booleanAdapter.fromJson(reader)
                    share_set = true
                }
                7 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitle_set = true
                }
                8 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaData_set = true
                }
                9 -> {
                    themeId = stringAdapter.fromJson(reader)
                    themeId_set = true
                }
                10 -> {
                    title = stringAdapter.fromJson(reader)
                    title_set = true
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The no-argument constructor supplies the defaults. For example, the input {"title":"A"}
        // sets only title, and the other ten properties keep whatever NavigationCardData()
        // assigned.
        val baseTargetResult = NavigationCardData()
        baseTargetResult.baseTarget = if (baseTarget_set) baseTarget else baseTargetResult.baseTarget
        baseTargetResult.baseTargetText = if (baseTargetText_set) baseTargetText else baseTargetResult.baseTargetText
        baseTargetResult.data = if (data_set) data else baseTargetResult.data
        baseTargetResult.description = if (description_set) description else baseTargetResult.description
        baseTargetResult.fact = if (fact_set) fact else baseTargetResult.fact
        baseTargetResult.image = if (image_set) image else baseTargetResult.image
        baseTargetResult.share = if (share_set) share else baseTargetResult.share
        baseTargetResult.subTitle = if (subTitle_set) subTitle else baseTargetResult.subTitle
        baseTargetResult.targetMetaData = if (targetMetaData_set) targetMetaData else baseTargetResult.targetMetaData
        baseTargetResult.themeId = if (themeId_set) themeId else baseTargetResult.themeId
        baseTargetResult.title = if (title_set) title else baseTargetResult.title
        return baseTargetResult
    }

    override fun toJson(writer: JsonWriter, value: NavigationCardData?) {
        val dto :NavigationCardData? = value
        // A null card is rejected instead of being written as JSON null, so callers that need
        // nulls must wrap this adapter with nullSafe().
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null, so the set of names sent to the
        // writer does not depend on which values are filled. How a null value finally appears is
        // up to the delegate adapter and the writer.
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, dto?.baseTarget)
        writer.name("target_text")
        stringAdapter.toJson(writer, dto?.baseTargetText)
        writer.name("data")
        stringAdapter.toJson(writer, dto?.data)
        writer.name("description")
        stringAdapter.toJson(writer, dto?.description)
        writer.name("fact")
        stringAdapter.toJson(writer, dto?.fact)
        writer.name("image")
        stringAdapter.toJson(writer, dto?.image)
        writer.name("share")
        booleanAdapter.toJson(writer, dto?.share)
        writer.name("sub_title")
        stringAdapter.toJson(writer, dto?.subTitle)
        // The nested "meta" object takes whatever shape targetMetaDataAdapter produces for
        // TargetMetaData.
        writer.name("meta")
        targetMetaDataAdapter.toJson(writer, dto?.targetMetaData)
        writer.name("theme_id")
        stringAdapter.toJson(writer, dto?.themeId)
        writer.name("title")
        stringAdapter.toJson(writer, dto?.title)
        writer.endObject()
    }
}

package com.dallenia.trackerx.models

import com.dallenia.data.TargetMetaData
import g.y.a.f_2
import g.y.a.i_2
import g.y.a.p_2
import g.y.a.s_2

/**
 * Reads and writes NavigationCardData under the keys in options; "target", "target_text" and
 * "meta" differ from the property names baseTarget, baseTargetText and targetMetaData.
 */
class NavigationCardDataJsonAdapter(moshi: s_2) : f_2<NavigationCardData>() {
    /**
     * The branch numbers in fromJson are positions in this list, so a reorder or insertion here
     * must be matched in every branch.
     */
    val options: i_2.a = i_2.a.a("target", "target_text", "data", "description", "fact", "image", "share",
        "sub_title", "meta", "theme_id", "title")

    val stringAdapter: f_2<String> = moshi.f(java.lang.String::class.java, emptySet(),
        "baseTarget")

    val booleanAdapter: f_2<Boolean> = moshi.f(Boolean::class.javaObjectType, emptySet(),
        "share")

    val targetMetaDataAdapter: f_2<TargetMetaData> = moshi.f(TargetMetaData::class.java,
        emptySet(), "targetMetaData")

    override fun toString(): String {
        return "GeneratedJsonAdapter(NavigationCardData)"
    }

    override fun fromJson(reader: i_2): NavigationCardData {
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
        // Each _set flag tells a present key apart from an absent one, which the value alone
        // cannot do because a present key may hold null.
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
        reader.c()
        while (reader.h()) {
            when (reader.Q(options)) {
                -1 -> {
                    // -1 is not a position in options, so this branch assigns nothing and no _set
                    // flag changes.
                    reader.c0()
                    reader.f0()
                }
                0 -> {
                    // A repeated key is read again, and the later value replaces the earlier one.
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
        reader.f()
        // Built with the no-argument constructor, so a property whose key was absent keeps
        // whatever that constructor gave it, while a key present with null overwrites it with
        // null.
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

    override fun toJson(writer: p_2, value: NavigationCardData?) {
        val dto :NavigationCardData? = value
        // A null value is rejected with an exception instead of being written.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // All eleven keys are written on every call, in the same order as options, whether or not
        // each property holds a value.
        writer.n("target")
        stringAdapter.toJson(writer, dto?.baseTarget)
        writer.n("target_text")
        stringAdapter.toJson(writer, dto?.baseTargetText)
        writer.n("data")
        stringAdapter.toJson(writer, dto?.data)
        writer.n("description")
        stringAdapter.toJson(writer, dto?.description)
        writer.n("fact")
        stringAdapter.toJson(writer, dto?.fact)
        writer.n("image")
        stringAdapter.toJson(writer, dto?.image)
        writer.n("share")
        booleanAdapter.toJson(writer, dto?.share)
        writer.n("sub_title")
        stringAdapter.toJson(writer, dto?.subTitle)
        writer.n("meta")
        targetMetaDataAdapter.toJson(writer, dto?.targetMetaData)
        writer.n("theme_id")
        stringAdapter.toJson(writer, dto?.themeId)
        writer.n("title")
        stringAdapter.toJson(writer, dto?.title)
        writer.g()
    }
}

/*
 * Converts BulletCardData to and from JSON with Moshi, using separate adapters for strings, boxed
 * booleans, a list of strings and TargetMetaData. fromJson reads each known key into a local
 * variable paired with a _set flag. It then builds a new BulletCardData with the no-argument
 * constructor and assigns only the properties whose key appeared, so missing keys keep whatever
 * value the object already holds. toJson writes all eleven keys back in table order. Three keys
 * map to differently named properties: meta to targetMetaData, target to baseTarget and
 * target_text to baseTargetText.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class BulletCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BulletCardData>() {
    /**
     * selectName returns a key's position in this list, 0 for title through 10 for target_text;
     * the when branches in fromJson use the same numbers, so reordering here needs the same change
     * there.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
        "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")

    /**
     * One String adapter is shared by all eight string-valued keys.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The boxed Boolean type is requested so that share is handled as Boolean? and can hold null.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "share")

    /**
     * Built from a parameterized List<String> type, so each element is read as a string.
     */
    val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        String::class.java), emptySet(), "data")

    val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
        moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("BulletCardData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BulletCardData {
        reader.beginObject()
        var title: String? = null
        // The _set flags tell a missing key apart from a key given as JSON null. For example,
        // {"title": null} sets title_set, so title is assigned null, while subTitle is never
        // touched.
        var title_set = false

        var subTitle: String? = null
        var subTitle_set = false

        var image: String? = null
        var image_set = false

        var description: String? = null
        var description_set = false

        var share: Boolean? = null
        var share_set = false

        var data: List<String>? = null
        var data_set = false

        var targetMetaData: TargetMetaData? = null
        var targetMetaData_set = false

        var theme_id: String? = null
        var theme_id_set = false

        var fact: String? = null
        var fact_set = false

        var target: String? = null
        var target_set = false

        var target_text: String? = null
        var target_text_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    title_set = true
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    subTitle_set = true
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    image_set = true
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    description_set = true
                }
                4 -> {
                    share = booleanAdapter.fromJson(reader)
                    share_set = true
                }
                5 -> {
                    data = listAdapter.fromJson(reader)
                    data_set = true
                }
                6 -> {
                    // The JSON key for this value is meta, not targetMetaData.
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    targetMetaData_set = true
                }
                7 -> {
                    theme_id = stringAdapter.fromJson(reader)
                    theme_id_set = true
                }
                8 -> {
                    fact = stringAdapter.fromJson(reader)
                    fact_set = true
                }
                9 -> {
                    target = stringAdapter.fromJson(reader)
                    target_set = true
                }
                10 -> {
                    target_text = stringAdapter.fromJson(reader)
                    target_text_set = true
                }
            }
        }
        reader.endObject()

        // The values are assigned after construction because BulletCardData's constructor takes no
        // arguments; each assignment is guarded by its flag.
        return BulletCardData().apply {
            if (title_set) {
                this.title = title
            }
            if (subTitle_set) {
                this.subTitle = subTitle
            }
            if (image_set) {
                this.image = image
            }
            if (description_set) {
                this.description = description
            }
            if (share_set) {
                this.share = share
            }
            if (data_set) {
                this.data = data
            }
            if (targetMetaData_set) {
                this.targetMetaData = targetMetaData
            }
            if (theme_id_set) {
                this.themeId = theme_id
            }
            if (fact_set) {
                this.fact = fact
            }
            if (target_set) {
                this.baseTarget = target
            }
            if (target_text_set) {
                this.baseTargetText = target_text
            }
        }
    }

    /**
     * Every property is handed to its adapter even when null, in the same order as options; a null
     * BulletCardData is refused with an exception.
     */
    override fun toJson(writer: JsonWriter, value: BulletCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        this.stringAdapter.toJson(writer, value.subTitle)
        writer.name("image")
        this.stringAdapter.toJson(writer, value.image)
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("share")
        this.booleanAdapter.toJson(writer, value.share)
        writer.name("data")
        this.listAdapter.toJson(writer, value.data)
        writer.name("meta")
        this.targetMetaDataAdapter.toJson(writer, value.targetMetaData)
        writer.name("theme_id")
        this.stringAdapter.toJson(writer, value.themeId)
        writer.name("fact")
        this.stringAdapter.toJson(writer, value.fact)
        writer.name("target")
        this.stringAdapter.toJson(writer, value.baseTarget)
        writer.name("target_text")
        this.stringAdapter.toJson(writer, value.baseTargetText)
        writer.endObject()
    }
}

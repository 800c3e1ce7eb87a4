/*
 * Converts PopularQuestionsCardData to and from a JSON object with eleven keys, reading the body
 * under "data" as a ParentFeed. fromJson collects each recognized key into a local and a presence
 * flag, then builds a default instance and assigns only the flagged properties. toJson writes
 * every key in the fixed order of the options table. Nested values go through adapters that are
 * obtained once from the Moshi instance at construction.
 */
package com.dallenia.tracker.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.data.TargetMetaData

import java.util.Objects

class PopularQuestionsCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<PopularQuestionsCardData>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * rely on it: "sub_title" is index 7 and fills subTitle, and "meta" is index 8 and fills
     * targetMetaData. Reordering this list without renumbering the branches would send values to
     * the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("target", "target_text", "data", "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")
    /**
     * One String adapter serves all eight text keys, not just "target".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "baseTarget")
    private val parentFeedAdapter: JsonAdapter<ParentFeed> = moshi.adapter(ParentFeed::class.java, emptySet(), "data")
    /**
     * Boolean::class.javaObjectType asks for the boxed type, so share can be read and written as
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> = moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun toString(): String = "GeneratedJsonAdapter(" + "PopularQuestionsCardData" + ')'.toString()

    override fun fromJson(reader: JsonReader): PopularQuestionsCardData {
        // A null local cannot tell an absent key from an explicit JSON null, which is why each
        // local has a separate flag.
        var baseTarget: String? = null
        var baseTargetText: String? = null
        var data: ParentFeed? = null
        var description: String? = null
        var fact: String? = null
        var image: String? = null
        var share: Boolean? = null
        var subTitle: String? = null
        var targetMetaData: TargetMetaData? = null
        var themeId: String? = null
        var title: String? = null
        reader.beginObject()
        // Only properties present in the JSON are applied, so absent ones keep their defaults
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
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last
            // occurrence wins; the flag is set even when the adapter returns null.
            when (reader.selectName(options)) {
                0 -> {
                    baseTarget = this.stringAdapter.fromJson(reader)
                    baseTarget_set = true
                }

                1 -> {
                    baseTargetText = this.stringAdapter.fromJson(reader)
                    baseTargetText_set = true
                }

                2 -> {
                    data = this.parentFeedAdapter.fromJson(reader)
                    data_set = true
                }

                3 -> {
                    description = this.stringAdapter.fromJson(reader)
                    description_set = true
                }

                4 -> {
                    fact = this.stringAdapter.fromJson(reader)
                    fact_set = true
                }

                5 -> {
                    image = this.stringAdapter.fromJson(reader)
                    image_set = true
                }

                6 -> {
                    share = this.booleanAdapter.fromJson(reader)
                    share_set = true
                }

                7 -> {
                    subTitle = this.stringAdapter.fromJson(reader)
                    subTitle_set = true
                }

                8 -> {
                    targetMetaData = this.targetMetaDataAdapter.fromJson(reader)
                    targetMetaData_set = true
                }

                9 -> {
                    themeId = this.stringAdapter.fromJson(reader)
                    themeId_set = true
                }

                10 -> {
                    title = this.stringAdapter.fromJson(reader)
                    title_set = true
                }

                -1 -> {
                    // Unknown names are consumed together with their whole value, including nested
                    // objects or arrays, so extra fields are ignored rather than causing a
                    // failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from a default-constructed instance means any unflagged property keeps its
        // initial value, while a flagged one is overwritten even with null; for example, {"title":
        // null} sets title to null.
        return PopularQuestionsCardData().apply {
            if (baseTarget_set) {
                this.baseTarget = baseTarget
            }
            if (baseTargetText_set) {
                this.baseTargetText = baseTargetText
            }
            if (data_set) {
                this.data = data
            }
            if (description_set) {
                this.description = description
            }
            if (fact_set) {
                this.fact = fact
            }
            if (image_set) {
                this.image = image
            }
            if (share_set) {
                this.share = share
            }
            if (subTitle_set) {
                this.subTitle = subTitle
            }
            if (targetMetaData_set) {
                this.targetMetaData = targetMetaData
            }
            if (themeId_set) {
                this.themeId = themeId
            }
            if (title_set) {
                this.title = title
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: PopularQuestionsCardData?) {
        // A null value throws NullPointerException with this message; callers that need null
        // support wrap the adapter with nullSafe().
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All eleven keys are written every time, with the same spelling that fromJson accepts, so
        // output read back through this adapter restores each property; null properties are handed
        // to their adapters as null.
        writer.name("target")
        this.stringAdapter.toJson(writer, value!!.baseTarget)
        writer.name("target_text")
        this.stringAdapter.toJson(writer, value.baseTargetText)
        writer.name("data")
        this.parentFeedAdapter.toJson(writer, value.data)
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("fact")
        this.stringAdapter.toJson(writer, value.fact)
        writer.name("image")
        this.stringAdapter.toJson(writer, value.image)
        writer.name("share")
        this.booleanAdapter.toJson(writer, value.share)
        writer.name("sub_title")
        this.stringAdapter.toJson(writer, value.subTitle)
        writer.name("meta")
        this.targetMetaDataAdapter.toJson(writer, value.targetMetaData)
        writer.name("theme_id")
        this.stringAdapter.toJson(writer, value.themeId)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

}

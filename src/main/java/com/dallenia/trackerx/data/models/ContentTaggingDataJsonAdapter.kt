/*
 * Converts ContentTaggingData to and from a JSON object whose data key holds a list of
 * TaggingData. fromJson starts from a default instance and stores each recognized key in a local
 * value plus a flag. After the object closes, it copies over only the flagged values, so absent
 * keys keep their defaults. toJson writes all eleven keys in a fixed order, and several JSON names
 * differ from the property names they map to.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class ContentTaggingDataJsonAdapter(moshi: Moshi) : JsonAdapter<ContentTaggingData>() {
    override fun toString(): String = "GeneratedJsonAdapter(ContentTaggingData)"
    /**
     * Positions in this list are the indices selectName returns and the when branches match, so
     * inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "sub_title", "image", "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")
    /**
     * One String adapter is reused for all eight string-valued keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")
    /**
     * Built from a parameterized List<TaggingData> type, so each element is decoded by the
     * TaggingData adapter that Moshi resolves.
     */
    private val taggingListAdapter: JsonAdapter<List<TaggingData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TaggingData::class.java), emptySet(), "data")
    /**
     * Handles the meta key, which lands in targetMetaData.
     */
    private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> = moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

    override fun fromJson(reader: JsonReader): ContentTaggingData {
        // Created before reading so that its constructor values serve as fallbacks for keys the
        // JSON omits.
        var result = ContentTaggingData()
        // Only properties present in the JSON replace the defaults
        var title: String? = null
        // Each flag separates an absent key from one present with null: {"title": null} sets title
        // to null, while a missing title leaves the default untouched.
        var shouldAssignTitle = false

        var subTitle: String? = null
        var shouldAssignSubTitle = false

        var image: String? = null
        var shouldAssignImage = false

        var description: String? = null
        var shouldAssignDescription = false

        var share: Boolean? = null
        var shouldAssignShare = false

        var data: List<TaggingData>? = null
        var shouldAssignData = false

        var targetMetaData: TargetMetaData? = null
        var shouldAssignTargetMetaData = false

        var themeId: String? = null
        var shouldAssignThemeId = false


        var fact: String? = null
        var shouldAssignFact = false

        var target: String? = null
        var shouldAssignTarget = false

        var targetText: String? = null
        var shouldAssignTargetText = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    shouldAssignTitle = true
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value to keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    shouldAssignSubTitle = true
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    shouldAssignImage = true
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    shouldAssignDescription = true
                }
                4 -> {
                    share = booleanAdapter.fromJson(reader)
                    shouldAssignShare = true
                }
                5 -> {
                    data = taggingListAdapter.fromJson(reader)
                    shouldAssignData = true
                }
                6 -> {
                    targetMetaData = targetMetaDataAdapter.fromJson(reader)
                    shouldAssignTargetMetaData = true
                }
                7 -> {
                    themeId = stringAdapter.fromJson(reader)
                    shouldAssignThemeId = true
                }
                8 -> {
                    fact = stringAdapter.fromJson(reader)
                    shouldAssignFact = true
                }
                9 -> {
                    target = stringAdapter.fromJson(reader)
                    shouldAssignTarget = true
                }
                10 -> {
                    targetText = stringAdapter.fromJson(reader)
                    shouldAssignTargetText = true
                }
            }
        }
        reader.endObject()

        // A key that appears twice keeps its last value, since each later read overwrites the
        // local before this copy runs.
        if (shouldAssignTitle) result.title = title
        if (shouldAssignSubTitle) result.subTitle = subTitle
        if (shouldAssignImage) result.image = image
        if (shouldAssignDescription) result.description = description
        if (shouldAssignShare) result.share = share
        if (shouldAssignData) result.data = data
        if (shouldAssignTargetMetaData) result.targetMetaData = targetMetaData
        if (shouldAssignThemeId) result.themeId = themeId
        if (shouldAssignFact) result.fact = fact
        // The JSON keys target and target_text feed baseTarget and baseTargetText.
        if (shouldAssignTarget) result.baseTarget = target
        if (shouldAssignTargetText) result.baseTargetText = targetText

        return result
    }

    override fun toJson(writer: JsonWriter, value: ContentTaggingData?) {
        // A null input throws instead of being written as JSON null; callers that need null output
        // must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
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
            // Keys are written even when their values are null; whether such a pair appears in the
            // output depends on the writer's serializeNulls setting.
            writer.name("data")
            taggingListAdapter.toJson(writer, value.data)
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
    }
}

/*
 * Maps a JSON card object to HealingCheckListCardData and back with Moshi. The class is built with
 * its no-argument constructor and filled through mutable properties, so fromJson keeps one flag
 * per key instead of a bitmask. It then assigns only the properties whose key appeared, and absent
 * keys leave whatever the constructor set. Several JSON names differ from property names:
 * sub_title, theme_id, meta, target and target_text feed subTitle, themeId, targetMetaData,
 * baseTarget and baseTargetText.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData
import java.io.IOException

/**
 * ```
 *   @Keep
 *   @JsonClass(generateAdapter = true)
 *   class HealingCheckListCardData : BaseCardData<ChecklistData>()
 * ```
 */
internal class HealingCheckListCardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HealingCheckListCardData>() {
  /**
   * Positions here are the indexes that selectName returns, and the eleven when branches in
   * fromJson rely on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image", "description",
      "share", "data", "meta", "theme_id", "fact", "target", "target_text")

  /**
   * Shared by all eight string fields, from title through target_text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * Uses the boxed Boolean type so share can hold null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "share")

  private val checklistDataAdapter: JsonAdapter<ChecklistData> =
      moshi.adapter<ChecklistData>(ChecklistData::class.java, emptySet(), "data")

  private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter<TargetMetaData?>(TargetMetaData::class.java, emptySet(), "targetMetaData")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): HealingCheckListCardData {
    var title: String? = null
    var subTitle: String? = null
    var image: String? = null
    var description: String? = null
    var share: Boolean? = null
    var data: ChecklistData? = null
    var targetMetaData: TargetMetaData? = null
    var themeId: String? = null
    var fact: String? = null
    var target: String? = null
    var targetText: String? = null
    // Each flag turns true when its key is seen, even if the value is a JSON null; that null then
    // overwrites the constructed value in the assignments below.
    var titleSet: Boolean = false
    var subTitleSet: Boolean = false
    var imageSet: Boolean = false
    var descriptionSet: Boolean = false
    var shareSet: Boolean = false
    var dataSet: Boolean = false
    var targetMetaDataSet: Boolean = false
    var themeIdSet: Boolean = false
    var factSet: Boolean = false
    var targetSet: Boolean = false
    var targetTextSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
          titleSet = true
        }
        1 -> {
          subTitle = stringAdapter.fromJson(reader)
          subTitleSet = true
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          imageSet = true
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
          descriptionSet = true
        }
        4 -> {
          share = booleanAdapter.fromJson(reader)
          shareSet = true
        }
        5 -> {
          // Decoded with the ChecklistData adapter, the same type BaseCardData is parameterized
          // with here.
          data = checklistDataAdapter.fromJson(reader)
          dataSet = true
        }
        6 -> {
          targetMetaData = targetMetaDataAdapter.fromJson(reader)
          targetMetaDataSet = true
        }
        7 -> {
          themeId = stringAdapter.fromJson(reader)
          themeIdSet = true
        }
        8 -> {
          fact = stringAdapter.fromJson(reader)
          factSet = true
        }
        9 -> {
          target = stringAdapter.fromJson(reader)
          targetSet = true
        }
        10 -> {
          targetText = stringAdapter.fromJson(reader)
          targetTextSet = true
        }
      }
    }
    reader.endObject()
    val result: HealingCheckListCardData = HealingCheckListCardData()
    // Example: for {"title":"A","share":null} only titleSet and shareSet are true, so title
    // becomes A, share becomes null, and the other nine properties keep their constructed values.
    if (titleSet) result.title = title
    if (subTitleSet) result.subTitle = subTitle
    if (imageSet) result.image = image
    if (descriptionSet) result.description = description
    if (shareSet) result.share = share
    if (dataSet) result.data = data
    if (targetMetaDataSet) result.targetMetaData = targetMetaData
    if (themeIdSet) result.themeId = themeId
    if (factSet) result.fact = fact
    if (targetSet) result.baseTarget = target
    if (targetTextSet) result.baseTargetText = targetText
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, `value`: HealingCheckListCardData?) {
    // A null card is rejected with an exception; writing null requires the nullSafe() wrapper.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in options order; whether null-valued entries appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, `value`.title)
    writer.name("sub_title")
    stringAdapter.toJson(writer, `value`.subTitle)
    writer.name("image")
    stringAdapter.toJson(writer, `value`.image)
    writer.name("description")
    stringAdapter.toJson(writer, `value`.description)
    writer.name("share")
    booleanAdapter.toJson(writer, `value`.share)
    writer.name("data")
    checklistDataAdapter.toJson(writer, `value`.data)
    writer.name("meta")
    targetMetaDataAdapter.toJson(writer, `value`.targetMetaData)
    writer.name("theme_id")
    stringAdapter.toJson(writer, `value`.themeId)
    writer.name("fact")
    stringAdapter.toJson(writer, `value`.fact)
    writer.name("target")
    stringAdapter.toJson(writer, `value`.baseTarget)
    writer.name("target_text")
    stringAdapter.toJson(writer, `value`.baseTargetText)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(46) {
      append("GeneratedJsonAdapter(").append("HealingCheckListCardData").append(')') }
  }
}

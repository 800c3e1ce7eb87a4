/*
 * Converts ChecklistCardData to and from JSON. Unlike the mask-based adapters, fromJson creates
 * the object with its no-argument constructor and assigns properties afterwards, tracking each key
 * with its own boolean flag. A key that appears, even with a JSON null, overwrites the property,
 * while an absent key leaves whatever ChecklistCardData() set. toJson writes all eleven keys in a
 * fixed order, mapping meta to targetMetaData, target to baseTarget and target_text to
 * baseTargetText.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.checklist.data.models.CheckListItem
import com.dallenia.data.TargetMetaData

@Suppress("unused", "UNCHECKED_CAST", "DEPRECATION")
class ChecklistCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistCardData>() {
  /**
   * The branch indices 0–10 in fromJson follow this order, for example index 6 is meta and index 9
   * is target, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image", "description", "share",
      "data", "meta", "theme_id", "fact", "target", "target_text")

  /**
   * This single String adapter is reused for all eight string-valued keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * It is requested as the boxed Boolean type, matching the nullable share local and property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "share")

  /**
   * The list type is built with Types.newParameterizedType, so element objects are read as
   * CheckListItem instances.
   */
  private val listAdapter: JsonAdapter<List<CheckListItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, CheckListItem::class.java), emptySet(), "data")

  private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> = moshi.adapter(TargetMetaData::class.java, emptySet(),
      "targetMetaData")

  override fun fromJson(reader: JsonReader): ChecklistCardData {
    var title: String? = null
    var subTitle: String? = null
    var image: String? = null
    var description: String? = null
    var share: Boolean? = null
    var dataList: List<CheckListItem>? = null
    var targetMetaData: TargetMetaData? = null
    var themeId: String? = null
    var fact: String? = null
    var baseTarget: String? = null
    var baseTargetText: String? = null
    // These flags tell an absent key apart from a key present with a JSON null, since both cases
    // leave the value local null.
    var titleSet = false
    var subTitleSet = false
    var imageSet = false
    var descriptionSet = false
    var shareSet = false
    var dataSet = false
    var targetMetaDataSet = false
    var themeIdSet = false
    var factSet = false
    var baseTargetSet = false
    var baseTargetTextSet = false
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
          // A JSON null for data stores null and still sets dataSet, replacing whatever value the
          // constructor gave the property.
          dataList = listAdapter.fromJson(reader)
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
          baseTarget = stringAdapter.fromJson(reader)
          baseTargetSet = true
        }
        10 -> {
          baseTargetText = stringAdapter.fromJson(reader)
          baseTargetTextSet = true
        }
      }
    }
    reader.endObject()
    // Every property is assigned after construction, so each must stay mutable on
    // ChecklistCardData or its base class.
    val result = ChecklistCardData()
    if (titleSet) {
      result.title = title
    }
    if (subTitleSet) {
      result.subTitle = subTitle
    }
    if (imageSet) {
      result.image = image
    }
    if (descriptionSet) {
      result.description = description
    }
    if (shareSet) {
      result.share = share
    }
    if (dataSet) {
      result.data = dataList
    }
    if (targetMetaDataSet) {
      result.targetMetaData = targetMetaData
    }
    if (themeIdSet) {
      result.themeId = themeId
    }
    if (factSet) {
      result.fact = fact
    }
    if (baseTargetSet) {
      result.baseTarget = baseTarget
    }
    if (baseTargetTextSet) {
      result.baseTargetText = baseTargetText
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: ChecklistCardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    // value.data is the list property inherited through BaseCardData<List<CheckListItem>>, written
    // under the data key that fromJson reads into dataList.
    listAdapter.toJson(writer, value.data)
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

  /**
   * 39 is the exact length of "GeneratedJsonAdapter(ChecklistCardData)", which is 21 + 17 + 1
   * characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ChecklistCardData").append(')')
  }
}

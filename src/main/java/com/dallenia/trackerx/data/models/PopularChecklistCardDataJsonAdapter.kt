/*
 * Converts PopularChecklistCardData to and from a JSON object with Moshi. fromJson walks the
 * object's keys and matches each against options by index. It reads each value with one of four
 * delegate adapters held as fields, then copies only the keys that appeared onto a new instance
 * built with no arguments. toJson writes all eleven keys in the order of options. Five JSON names
 * differ from their properties: sub_title, meta, theme_id, target and target_text map to subTitle,
 * targetMetaData, themeId, baseTarget and baseTargetText.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.dallenia.checklist.data.models.CheckListItem
import com.dallenia.data.TargetMetaData

class PopularChecklistCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<PopularChecklistCardData>() {
  /**
   * The position in this list is the index selectName returns, so the when branches in fromJson
   * depend on this order. Inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
      "description", "share", "data", "meta", "theme_id", "fact","target","target_text")

  /**
   * This one nullable String adapter reads and writes all eight string keys, not only title.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "share")

  private val checkListItemAdapter: JsonAdapter<CheckListItem?> =
      moshi.adapter(CheckListItem::class.java, emptySet(), "data")

  private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  /**
   * Each value has a _set flag, so an absent key leaves the instance's own default, while a key
   * sent as null writes null over it. A repeated key is read again, and the last value wins.
   */
  override fun fromJson(reader: JsonReader): PopularChecklistCardData {
    var title: String? = null
    var title_set = false

    var subTitle: String? = null
    var subTitle_set = false

    var image: String? = null
    var image_set = false

    var description: String? = null
    var description_set = false

    var share: Boolean? = null
    var share_set = false

    var data: CheckListItem? = null
    var data_set = false

    var targetMetaData: TargetMetaData? = null
    var targetMetaData_set = false

    var themeId: String? = null
    var themeId_set = false

    var fact: String? = null
    var fact_set = false

    var baseTarget: String? = null
    var baseTarget_set = false

    var baseTargetText: String? = null
    var baseTargetText_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
          data = checkListItemAdapter.fromJson(reader)
          data_set = true
        }
        6 -> {
          targetMetaData = targetMetaDataAdapter.fromJson(reader)
          targetMetaData_set = true
        }
        7 -> {
          themeId = stringAdapter.fromJson(reader)
          themeId_set = true
        }
        8 -> {
          fact = stringAdapter.fromJson(reader)
          fact_set = true
        }
        9 -> {
          baseTarget = stringAdapter.fromJson(reader)
          baseTarget_set = true
        }
        10 -> {
          baseTargetText = stringAdapter.fromJson(reader)
          baseTargetText_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next hasNext and selectName would
          // land on the value's tokens.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The instance is built with no arguments, so every property not copied below keeps whatever
    // that constructor sets. Example: JSON holding only {"fact": null} gives an instance whose
    // fact is null and whose other ten properties are untouched.
    val result = PopularChecklistCardData()
    if (title_set) {
      result.title = title
    }
    if (subTitle_set) {
      result.subTitle = subTitle
    }
    if (image_set) {
      result.image = image
    }
    if (description_set) {
      result.description = description
    }
    if (share_set) {
      result.share = share
    }
    if (data_set) {
      result.data = data
    }
    if (targetMetaData_set) {
      result.targetMetaData = targetMetaData
    }
    if (themeId_set) {
      result.themeId = themeId
    }
    if (fact_set) {
      result.fact = fact
    }
    if (baseTarget_set) {
      result.baseTarget = baseTarget
    }
    if (baseTargetText_set) {
      result.baseTargetText = baseTargetText
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PopularChecklistCardData?) {
    if (value_ == null) {
      // Rejected because the output must be an object. Wrapping the adapter with nullSafe()
      // handles null before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("sub_title")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("share")
    booleanAdapter.toJson(writer, value_.share)
    writer.name("data")
    checkListItemAdapter.toJson(writer, value_.data)
    // targetMetaData is written under meta, which matches index 6 in options, so the output reads
    // back into the same property.
    writer.name("meta")
    targetMetaDataAdapter.toJson(writer, value_.targetMetaData)
    writer.name("theme_id")
    stringAdapter.toJson(writer, value_.themeId)
    writer.name("fact")
    stringAdapter.toJson(writer, value_.fact)
    writer.name("target")
    stringAdapter.toJson(writer, value_.baseTarget)
    writer.name("target_text")
    stringAdapter.toJson(writer, value_.baseTargetText)
    writer.endObject()
  }

  /**
   * The capacity of 46 is exactly the text built: 21 characters for GeneratedJsonAdapter(, 24 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String =
      buildString(46) {
        append("GeneratedJsonAdapter(").append("PopularChecklistCardData").append(')')
      }
}

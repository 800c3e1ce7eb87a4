/*
 * Converts DevelopmentCardData to and from JSON with Moshi, using String, Boolean, TargetMetaData
 * and list adapters resolved once per adapter instance. fromJson first collects each recognised
 * key into a local value and a Set flag. It then creates the card with its no-argument constructor
 * and copies over only the flagged values. toJson always emits the same eleven keys in options
 * order, whatever the property values are.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class DevelopmentCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<DevelopmentCardData>() {
  /**
   * selectName returns the index into this list, and the when branches in fromJson use those
   * indices, so the order here and the branch numbers must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "target_text", "data",
      "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")

  /**
   * Shared by the eight string keys: target, target_text, description, fact, image, sub_title,
   * theme_id and title.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "baseTarget")

  /**
   * Types.newParameterizedType builds the List<DevelopmentCardItemData> type, so Moshi supplies a
   * list adapter that reads a JSON array and converts each element with the
   * DevelopmentCardItemData adapter.
   */
  private val listOfDevelopmentCardItemDataAdapter:
      JsonAdapter<List<DevelopmentCardItemData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DevelopmentCardItemData::class.java), emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "share")

  private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DevelopmentCardData").append(')') }

  override fun fromJson(reader: JsonReader): DevelopmentCardData {
    var baseTarget: String? = null
    var baseTargetText: String? = null
    var data: List<DevelopmentCardItemData>? = null
    var description: String? = null
    var fact: String? = null
    var image: String? = null
    var share: Boolean? = null
    var subTitle: String? = null
    var targetMetaData: TargetMetaData? = null
    var themeId: String? = null
    var title: String? = null
    // Each flag records that its key was present, even when its value was JSON null. This keeps an
    // explicit null apart from a missing key when the result is filled in.
    var baseTargetSet: Boolean = false
    var baseTargetTextSet: Boolean = false
    var dataSet: Boolean = false
    var descriptionSet: Boolean = false
    var factSet: Boolean = false
    var imageSet: Boolean = false
    var shareSet: Boolean = false
    var subTitleSet: Boolean = false
    var targetMetaDataSet: Boolean = false
    var themeIdSet: Boolean = false
    var titleSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys are matched in any order. A repeated key overwrites the earlier value and sets its
      // flag again.
      when (reader.selectName(options)) {
        0 -> {
          baseTarget = stringAdapter.fromJson(reader)
          baseTargetSet = true
        }
        1 -> {
          baseTargetText = stringAdapter.fromJson(reader)
          baseTargetTextSet = true
        }
        2 -> {
          // The decoded list replaces the data property whole and is not merged with anything the
          // constructor set.
          data = listOfDevelopmentCardItemDataAdapter.fromJson(reader)
          dataSet = true
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
          descriptionSet = true
        }
        4 -> {
          fact = stringAdapter.fromJson(reader)
          factSet = true
        }
        5 -> {
          image = stringAdapter.fromJson(reader)
          imageSet = true
        }
        6 -> {
          share = booleanAdapter.fromJson(reader)
          shareSet = true
        }
        7 -> {
          subTitle = stringAdapter.fromJson(reader)
          subTitleSet = true
        }
        8 -> {
          targetMetaData = targetMetaDataAdapter.fromJson(reader)
          targetMetaDataSet = true
        }
        9 -> {
          themeId = stringAdapter.fromJson(reader)
          themeIdSet = true
        }
        10 -> {
          title = stringAdapter.fromJson(reader)
          titleSet = true
        }
        -1 -> {
          // Names outside options are dropped together with their value, so extra server fields do
          // not break decoding.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"title":"A"} only titleSet is true, so title becomes "A" and the other ten properties
    // are reassigned their own constructor values.
    val result = DevelopmentCardData()
    result.baseTarget = if (baseTargetSet) baseTarget else result.baseTarget
    result.baseTargetText = if (baseTargetTextSet) baseTargetText else result.baseTargetText
    result.data = if (dataSet) data else result.data
    result.description = if (descriptionSet) description else result.description
    result.fact = if (factSet) fact else result.fact
    result.image = if (imageSet) image else result.image
    result.share = if (shareSet) share else result.share
    result.subTitle = if (subTitleSet) subTitle else result.subTitle
    result.targetMetaData = if (targetMetaDataSet) targetMetaData else result.targetMetaData
    result.themeId = if (themeIdSet) themeId else result.themeId
    result.title = if (titleSet) title else result.title
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DevelopmentCardData?) {
    // Null input throws rather than writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.baseTarget)
    writer.name("target_text")
    stringAdapter.toJson(writer, value_.baseTargetText)
    writer.name("data")
    // The list is written as a JSON array through the same parameterized adapter.
    listOfDevelopmentCardItemDataAdapter.toJson(writer, value_.data)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("fact")
    stringAdapter.toJson(writer, value_.fact)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("share")
    booleanAdapter.toJson(writer, value_.share)
    writer.name("sub_title")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("meta")
    // The targetMetaData property goes out under the key meta, the same key fromJson reads at
    // index 8.
    targetMetaDataAdapter.toJson(writer, value_.targetMetaData)
    writer.name("theme_id")
    stringAdapter.toJson(writer, value_.themeId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}

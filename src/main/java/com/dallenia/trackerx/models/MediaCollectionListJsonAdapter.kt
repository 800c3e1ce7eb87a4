/*
 * Converts MediaCollectionList to and from JSON by mapping keys onto inherited properties: target
 * to baseTarget, target_text to baseTargetText, sub_title to subTitle, meta to targetMetaData and
 * theme_id to themeId, with the rest keeping the same name. fromJson stores each value it reads
 * together with a flag saying its key appeared, then assigns only the flagged properties onto an
 * instance built with no arguments. toJson writes all eleven names in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData

class MediaCollectionListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaCollectionList>() {
  /**
   * selectName returns the position of a name in this list, so indices 0 to 10 here must stay
   * matched to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "target_text",
      "data", "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")

  /**
   * One adapter serves all eight string-valued keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "baseTarget")

  /**
   * Adapter for List<MediaCollection>; each element goes through whatever adapter Moshi resolves
   * for MediaCollection.
   */
  private val listAdapter: JsonAdapter<List<MediaCollection>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaCollection::class.java),
      emptySet(), "data")

  /**
   * The boxed Boolean type lets share hold null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "share")

  private val targetMetaDataAdapter: JsonAdapter<TargetMetaData> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  override fun fromJson(reader: JsonReader): MediaCollectionList {
    var baseTarget: String? = null
    var baseTargetText: String? = null
    var data: List<MediaCollection>? = null
    var description: String? = null
    var fact: String? = null
    var image: String? = null
    var share: Boolean? = null
    var subTitle: String? = null
    var targetMetaData: TargetMetaData? = null
    var themeId: String? = null
    var title: String? = null
    // These flags separate a key sent as null from a key left out: {"title":null} sets titleSet
    // and overwrites title with null, while a missing title leaves the instance's own value in
    // place.
    var baseTargetSet = false
    var baseTargetTextSet = false
    var dataSet = false
    var descriptionSet = false
    var factSet = false
    var imageSet = false
    var shareSet = false
    var subTitleSet = false
    var targetMetaDataSet = false
    var themeIdSet = false
    var titleSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name gives -1, and both the name and its value are skipped so that the reader
      // moves on to the next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          baseTarget = stringAdapter.fromJson(reader)
          baseTargetSet = true
        }
        1 -> {
          baseTargetText = stringAdapter.fromJson(reader)
          baseTargetTextSet = true
        }
        2 -> {
          data = listAdapter.fromJson(reader)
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
      }
    }
    reader.endObject()
    // The no-argument constructor supplies the starting values, and each line below keeps that
    // value when its key was absent; if a key repeats, the last value read wins.
    val result = MediaCollectionList()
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

  override fun toJson(writer: JsonWriter, value_: MediaCollectionList?) {
    // To write a nullable value, wrap the adapter with nullSafe(), which handles null before this
    // method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written even for null properties; whether a null value shows up in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.baseTarget)
    writer.name("target_text")
    stringAdapter.toJson(writer, value_.baseTargetText)
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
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
    targetMetaDataAdapter.toJson(writer, value_.targetMetaData)
    writer.name("theme_id")
    stringAdapter.toJson(writer, value_.themeId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MediaCollectionList").append(')') }
}

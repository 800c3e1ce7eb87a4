/*
 * Converts BasicCardData to and from a JSON object with Moshi. fromJson walks the object key by
 * key and matches each name against the options table. It keeps each matched value in a local
 * together with a flag saying the key was seen. Only after the closing brace does it build a card
 * with the no-argument constructor and copy in the seen values. toJson writes all eleven keys in
 * the same order as the options table, using the delegate adapters created once from the Moshi
 * passed in.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class BasicCardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BasicCardData>() {
  /**
   * The position of each name here is the number selectName returns, so the when branches in
   * fromJson must keep this order. JSON names differ from the Kotlin properties: "meta" fills
   * targetMetaData, and "target" and "target_text" fill baseTarget and baseTargetText.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
      "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")

  @JvmField
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * javaObjectType asks Moshi for the boxed Boolean, so "share" can be read and written as null.
   */
  @JvmField
  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "share")

  @JvmField
  val targetMetaDataAdapter: JsonAdapter<TargetMetaData> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  /**
   * The capacity 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BasicCardData").append(')') }

  override fun fromJson(reader: JsonReader): BasicCardData {
    // Each value has a flag because null is a legal JSON value: the flag tells a key present with
    // null apart from an absent key, and only present keys overwrite the new card.
    var titleSet = false
    var title: String? = null
    var subTitleSet = false
    var subTitle: String? = null
    var imageSet = false
    var image: String? = null
    var descriptionSet = false
    var description: String? = null
    var shareSet = false
    var share: Boolean? = null
    var dataSet = false
    var data: String? = null
    var targetMetaDataSet = false
    var targetMetaData: TargetMetaData? = null
    var themeIdSet = false
    var themeId: String? = null
    var factSet = false
    var fact: String? = null
    var baseTargetSet = false
    var baseTarget: String? = null
    var baseTargetTextSet = false
    var baseTargetText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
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
          data = stringAdapter.fromJson(reader)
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
    // For example, {"title":null} sets title to null, while {} leaves every property as the new
    // instance set it. If a key repeats, the last value read is the one assigned.
    return BasicCardData().apply {
      if (titleSet) {
        this.title = title
      }
      if (subTitleSet) {
        this.subTitle = subTitle
      }
      if (imageSet) {
        this.image = image
      }
      if (descriptionSet) {
        this.description = description
      }
      if (shareSet) {
        this.share = share
      }
      if (dataSet) {
        this.data = data
      }
      if (targetMetaDataSet) {
        this.targetMetaData = targetMetaData
      }
      if (themeIdSet) {
        this.themeId = themeId
      }
      if (factSet) {
        this.fact = fact
      }
      if (baseTargetSet) {
        this.baseTarget = baseTarget
      }
      if (baseTargetTextSet) {
        this.baseTargetText = baseTargetText
      }
    }
  }

  /**
   * A null card throws rather than writing JSON null; nullSafe() deals with null before this
   * method runs. Every property is written even when null, so the output always has all eleven
   * keys.
   */
  override fun toJson(writer: JsonWriter, value_: BasicCardData?) {
    if (value_ == null) {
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
    stringAdapter.toJson(writer, value_.data)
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
}

/*
 * Reads and writes BabyCardData as a JSON object through Moshi, with the same eleven keys as the
 * other card adapters. Here the data payload is a plain string, so every key except "share" and
 * "meta" goes through one shared String adapter. fromJson gathers values and presence flags first,
 * then fills a fresh card. toJson writes every key back in the order the options list gives.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class BabyCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<BabyCardData>() {
  /**
   * Index order matters: selectName returns a name's position here, and fromJson's branches 0 to
   * 10 are keyed to it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "target_text", "data",
         "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")

  /**
   * This adapter handles nine keys, "data" among them, since the card's payload type is String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "baseTarget")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")

  private val nullableTargetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")


  /**
   * The reader must be positioned at a JSON object, or beginObject throws. An empty object still
   * yields a card, holding only constructor values.
   */
  override fun fromJson(reader: JsonReader): BabyCardData {
    var baseTarget: String? = null
    var targetTextExt: String? = null
    var data: String? = null
    var description: String? = null
    var fact: String? = null
    var image: String? = null
    var share: Boolean? = null
    var subTitle: String? = null
    var targetMetaData: TargetMetaData? = null
    var themeId: String? = null
    var title: String? = null

    // A flag turns true only when its key is read, even with a null value. For example, "image":
    // null makes the image null, while a missing "image" leaves whatever BabyCardData() set.
    var baseTargetValueSet = false
    var targetTextExtValueSet = false
    var dataValueSet = false
    var descriptionValueSet = false
    var factValueSet = false
    var imageValueSet = false
    var shareValueSet = false
    var subTitleValueSet = false
    var targetMetaDataValueSet = false
    var themeIdValueSet = false
    var titleValueSet = false


    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          baseTarget = nullableStringAdapter.fromJson(reader)
          baseTargetValueSet = true
        }
        1 -> {
          targetTextExt = nullableStringAdapter.fromJson(reader)
          targetTextExtValueSet = true
        }
        2 -> {
          // Because "data" is decoded as a string, the JSON value must be a string or null, and a
          // nested object here makes the string adapter throw.
          data = nullableStringAdapter.fromJson(reader)
          dataValueSet = true
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          descriptionValueSet = true
        }
        4 -> {
          fact = nullableStringAdapter.fromJson(reader)
          factValueSet = true
        }
        5 -> {
          image = nullableStringAdapter.fromJson(reader)
          imageValueSet = true
        }
        6 -> {
          share = nullableBooleanAdapter.fromJson(reader)
          shareValueSet = true
        }
        7 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          subTitleValueSet = true
        }
        8 -> {
          targetMetaData = nullableTargetMetaDataAdapter.fromJson(reader)
          targetMetaDataValueSet = true
        }
        9 -> {
          themeId = nullableStringAdapter.fromJson(reader)
          themeIdValueSet = true
        }
        10 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleValueSet = true
        }

        -1 -> {
          // Unknown keys are dropped: skipName consumes the unmatched name and skipValue the value
          // after it, so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built after endObject, so the card is assembled from a fully read object.
    val babyCardData = BabyCardData()
    babyCardData.baseTarget = if (baseTargetValueSet) baseTarget else babyCardData.baseTarget
    babyCardData.baseTargetText = if (targetTextExtValueSet) targetTextExt else babyCardData.baseTargetText
    babyCardData.data = if (dataValueSet) data else babyCardData.data
    babyCardData.description = if (descriptionValueSet) description else babyCardData.description
    babyCardData.fact = if (factValueSet) fact else babyCardData.fact
    babyCardData.image = if (imageValueSet) image else babyCardData.image
    babyCardData.share = if (shareValueSet) share else babyCardData.share
    babyCardData.subTitle = if (subTitleValueSet) subTitle else babyCardData.subTitle
    babyCardData.targetMetaData = if (targetMetaDataValueSet) targetMetaData else babyCardData.targetMetaData
    babyCardData.themeId = if (themeIdValueSet) themeId else babyCardData.themeId
    babyCardData.title = if (titleValueSet) title else babyCardData.title
    return babyCardData
  }

  /**
   * Passing null throws NullPointerException instead of emitting JSON null. Otherwise all eleven
   * names are written on every call, with property values passed to their adapters as they stand,
   * null included.
   */
  override fun toJson(writer: JsonWriter, value: BabyCardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    this.nullableStringAdapter.toJson(writer, value.baseTarget)
    writer.name("target_text")
    this.nullableStringAdapter.toJson(writer, value.baseTargetText)
    writer.name("data")
    this.nullableStringAdapter.toJson(writer, value.data)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value.description)
    writer.name("fact")
    this.nullableStringAdapter.toJson(writer, value.fact)
    writer.name("image")
    this.nullableStringAdapter.toJson(writer, value.image)
    writer.name("share")
    this.nullableBooleanAdapter.toJson(writer, value.share)
    writer.name("sub_title")
    this.nullableStringAdapter.toJson(writer, value.subTitle)
    writer.name("meta")
    this.nullableTargetMetaDataAdapter.toJson(writer, value.targetMetaData)
    writer.name("theme_id")
    this.nullableStringAdapter.toJson(writer, value.themeId)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * 34 equals 21 characters of "GeneratedJsonAdapter(", plus 12 of "BabyCardData", plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("BabyCardData").append(')')
  }
}

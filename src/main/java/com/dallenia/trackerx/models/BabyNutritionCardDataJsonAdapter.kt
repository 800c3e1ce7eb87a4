/*
 * Serialises BabyNutritionCardData to and from JSON with Moshi, where the "data" key carries a
 * nested NutritionCardInfo object. Adapters are resolved once from the given Moshi instance and
 * reused on every call. On reading, each matched key fills a local and marks it as seen. A new
 * card is then filled, keeping constructor defaults for unseen keys. Writing walks the same eleven
 * keys in fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class BabyNutritionCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<BabyNutritionCardData>() {
  /**
   * The index of each name here is what the when in fromJson switches on, from "target" at 0 to
   * "title" at 10, so this list and those branches must be changed together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "target_text", "data",
          "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "baseTarget")

  /**
   * The nested "data" object is decoded and encoded by whatever adapter Moshi supplies for
   * NutritionCardInfo, so its inner keys are governed by that type.
   */
  private val nullableNutritionCardInfoAdapter: JsonAdapter<NutritionCardInfo?> =
      moshi.adapter(NutritionCardInfo::class.java, emptySet(), "data")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")

  private val nullableTargetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  /**
   * A repeated key runs its branch again and the later value wins. If the input is not an object,
   * beginObject throws before any card is made.
   */
  override fun fromJson(reader: JsonReader): BabyNutritionCardData {
    var baseTarget: String? = null
    var targetTextExt: String? = null
    var data: NutritionCardInfo? = null
    var description: String? = null
    var fact: String? = null
    var image: String? = null
    var share: Boolean? = null
    var subTitle: String? = null
    var targetMetaData: TargetMetaData? = null
    var themeId: String? = null
    var title: String? = null

    // Each flag records that its key was present, even with a JSON null value. So "share": null
    // leaves share null, while an absent "share" keeps the default from BabyNutritionCardData().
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
          data = nullableNutritionCardInfoAdapter.fromJson(reader)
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
          // An unrecognised name returns -1 and is not consumed by selectName, so it and its
          // complete value are skipped here.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only flagged values overwrite the fresh card's properties; "target_text" arrives through
    // targetTextExt into baseTargetText and "meta" into targetMetaData.
    val babyNutri = BabyNutritionCardData()
    babyNutri.baseTarget = if (baseTargetValueSet) baseTarget else babyNutri.baseTarget
    babyNutri.baseTargetText = if (targetTextExtValueSet) targetTextExt else babyNutri.baseTargetText
    babyNutri.data = if (dataValueSet) data else babyNutri.data
    babyNutri.description = if (descriptionValueSet) description else babyNutri.description
    babyNutri.fact = if (factValueSet) fact else babyNutri.fact
    babyNutri.image = if (imageValueSet) image else babyNutri.image
    babyNutri.share = if (shareValueSet) share else babyNutri.share
    babyNutri.subTitle = if (subTitleValueSet) subTitle else babyNutri.subTitle
    babyNutri.targetMetaData = if (targetMetaDataValueSet) targetMetaData else babyNutri.targetMetaData
    babyNutri.themeId = if (themeIdValueSet) themeId else babyNutri.themeId
    babyNutri.title = if (titleValueSet) title else babyNutri.title
    return babyNutri
  }

  /**
   * Writing a null card is refused with an exception rather than producing JSON null, as the
   * message explains.
   */
  override fun toJson(writer: JsonWriter, value: BabyNutritionCardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    this.nullableStringAdapter.toJson(writer, value.baseTarget)
    writer.name("target_text")
    this.nullableStringAdapter.toJson(writer, value.baseTargetText)
    writer.name("data")
    this.nullableNutritionCardInfoAdapter.toJson(writer, value.data)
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
   * 43 is the exact length: "GeneratedJsonAdapter(" has 21 characters, "BabyNutritionCardData" has
   * 21 and ")" adds 1.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("BabyNutritionCardData").append(')')
  }
}

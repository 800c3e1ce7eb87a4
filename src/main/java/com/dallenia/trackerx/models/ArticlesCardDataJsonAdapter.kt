/*
 * Converts an articles card between JSON objects and ArticlesCardData using Moshi. The Moshi
 * instance is used once, at construction, to look up one adapter per value type. Those adapters
 * and the ordered key list are then shared by fromJson and toJson. Reading collects each known key
 * into a local and a presence flag, then builds the card and copies over only the keys that
 * appeared. Writing emits all eleven keys in one fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class ArticlesCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlesCardData>() {
  /**
   * The position of each name is the index that selectName returns and that the when branches in
   * fromJson match on, so "target" is 0 and "title" is 10. Inserting or reordering a name here
   * without renumbering those branches would send values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "target_text", "data",
      "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")

  /**
   * One String adapter serves all eight string keys in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "baseTarget")

  private val trackerRecommendedArticleAdapter: JsonAdapter<TrackerRecommendedArticle?> =
      moshi.adapter(TrackerRecommendedArticle::class.java, emptySet(), "data")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")

  private val nullableTargetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")


  override fun fromJson(reader: JsonReader): ArticlesCardData {
    var baseTarget: String? = null
    var targetTextExt: String? = null
    var data: TrackerRecommendedArticle? = null
    var description: String? = null
    var fact: String? = null
    var image: String? = null
    var share: Boolean? = null
    var subTitle: String? = null
    var targetMetaData: TargetMetaData? = null
    var themeId: String? = null
    var title: String? = null

    // These flags tell an absent key apart from a key whose value is JSON null. Both leave the
    // local null, but only the second sets the flag, so {} keeps the constructor's title while
    // {"title": null} clears it.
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
          data = trackerRecommendedArticleAdapter.fromJson(reader)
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
          // selectName gives -1 for a name not in options without consuming it, so the name and
          // its whole value, nested or not, are both skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The card is created only after the closing brace is read, so malformed input throws before
    // any card exists. Its constructor supplies the values that unset keys fall back to.
    val articlesCardData = ArticlesCardData()
    articlesCardData.baseTarget = if (baseTargetValueSet) baseTarget else articlesCardData.baseTarget
    // The key "target_text" is held in targetTextExt and lands in baseTargetText, and "meta" feeds
    // targetMetaData, so JSON keys and property names differ.
    articlesCardData.baseTargetText = if (targetTextExtValueSet) targetTextExt else articlesCardData.baseTargetText
    articlesCardData.data = if (dataValueSet) data else articlesCardData.data
    articlesCardData.description = if (descriptionValueSet) description else articlesCardData.description
    articlesCardData.fact = if (factValueSet) fact else articlesCardData.fact
    articlesCardData.image = if (imageValueSet) image else articlesCardData.image
    articlesCardData.share = if (shareValueSet) share else articlesCardData.share
    articlesCardData.subTitle = if (subTitleValueSet) subTitle else articlesCardData.subTitle
    articlesCardData.targetMetaData = if (targetMetaDataValueSet) targetMetaData else articlesCardData.targetMetaData
    articlesCardData.themeId = if (themeIdValueSet) themeId else articlesCardData.themeId
    articlesCardData.title = if (titleValueSet) title else articlesCardData.title
    return articlesCardData
  }

  /**
   * A null card throws instead of writing JSON null; the message points callers to the nullSafe
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value: ArticlesCardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    this.nullableStringAdapter.toJson(writer, value.baseTarget)
    writer.name("target_text")
    this.nullableStringAdapter.toJson(writer, value.baseTargetText)
    writer.name("data")
    this.trackerRecommendedArticleAdapter.toJson(writer, value.data)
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
   * The capacity 38 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 16 for
   * "ArticlesCardData" and 1 for ")".
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ArticlesCardData").append(')')
    }

}

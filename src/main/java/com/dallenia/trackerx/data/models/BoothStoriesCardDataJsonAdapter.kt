/*
 * Maps BoothStoriesCardData to and from JSON with Moshi. Reading matches each key against options
 * and keeps the value in a local with a seen flag. Once the object closes, it builds the card with
 * the no-argument constructor and assigns only the seen values. The "data" key is parsed as a
 * nested BoothStoriesResponse by its own adapter rather than as a string. Writing emits all eleven
 * keys in options order, nulls included.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

class BoothStoriesCardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoothStoriesCardData>() {
  /**
   * selectName returns the index in this list, which the when in fromJson matches, so this order
   * and the branch numbers must change together. "meta" fills targetMetaData, and "target" and
   * "target_text" fill baseTarget and baseTargetText.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
      "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")

  @JvmField
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  @JvmField
  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "share")

  /**
   * Handles the nested object under "data" for both fromJson and toJson, so that object's shape is
   * whatever BoothStoriesResponse's own adapter reads and writes.
   */
  @JvmField
  val responseAdapter: JsonAdapter<BoothStoriesResponse> =
      moshi.adapter(BoothStoriesResponse::class.java, emptySet(), "data")

  @JvmField
  val targetMetaDataAdapter: JsonAdapter<TargetMetaData> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  /**
   * 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for the class name, 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BoothStoriesCardData").append(')') }

  override fun fromJson(reader: JsonReader): BoothStoriesCardData {
    // Each field has a flag so that a key present with null can be told apart from a missing key;
    // only a present key changes the card.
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
    var data: BoothStoriesResponse? = null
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
        // Unlike the basic card, "data" here is read as a JSON object by responseAdapter, not as a
        // string.
        5 -> {
          data = responseAdapter.fromJson(reader)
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
    // Example: {"title":"a","share":null,"x":1} sets title to "a" and share to null, skips "x",
    // and leaves the other nine properties as the constructor made them. If a key repeats, the
    // last value read is the one kept.
    return BoothStoriesCardData().apply {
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
   * A null card throws; callers who need JSON null wrap the adapter with nullSafe(). All property
   * values are written, null or not, with "data" going through responseAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: BoothStoriesCardData?) {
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
    responseAdapter.toJson(writer, value_.data)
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

/*
 * Converts GenericImageCardData to and from JSON through Moshi, using the same eleven keys and
 * flag-guarded assignment as the FoodCardData adapter but decoding "data" as a single
 * GenericImageCardResponse object. Moshi pairs this adapter with the class through its @JsonClass
 * annotation, by looking up a class named with the JsonAdapter suffix in the same package. Nested
 * adapters are resolved once in the constructor and shared across reads and writes.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dallenia.data.TargetMetaData

public class GenericImageCardDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericImageCardData>() {
  /**
   * The order here fixes the branch numbers 0 to 10 in fromJson; the JSON key "meta" maps to
   * targetMetaData and "target" to baseTarget.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
      "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "share")

  /**
   * Unlike the list used for FoodCardData, "data" here is one nested object, so a JSON array under
   * that key fails to parse.
   */
  private val responseAdapter: JsonAdapter<GenericImageCardResponse?> =
      moshi.adapter(GenericImageCardResponse::class.java, emptySet(), "data")

  private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  /**
   * Values are held in locals until the whole object has been read, so an exception partway
   * through leaves nothing half-built. A duplicate key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): GenericImageCardData {
    var title: String? = null
    var subTitle: String? = null
    var description: String? = null
    var share: Boolean? = null
    var response: GenericImageCardResponse? = null
    // A flag turns true even when the JSON value is null, so {"share":null} clears share, while
    // input without "share" leaves the default alone.
    var shareSet = false
    var descriptionSet = false
    var subTitleSet = false
    var titleSet = false
    var targetMetaData: TargetMetaData? = null
    var fact: String? = null
    var themeId: String? = null
    var baseTarget: String? = null
    var baseTargetText: String? = null
    var targetTextSet = false
    var themeIdSet = false
    var factSet = false
    var targetSet = false
    var image: String? = null
    var dataSet = false
    var metaSet = false
    var imageSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed; for example
      // "theme_id" gives 7.
      when (reader.selectName(options)) {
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
          response = responseAdapter.fromJson(reader)
          dataSet = true
        }
        6 -> {
          targetMetaData = targetMetaDataAdapter.fromJson(reader)
          metaSet = true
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
          targetSet = true
        }
        10 -> {
          baseTargetText = stringAdapter.fromJson(reader)
          targetTextSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1 the name is still pending, which is why skipName precedes skipValue; skipValue
          // discards the whole value, arrays and objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GenericImageCardData()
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
      result.data = response
    }
    if (metaSet) {
      result.targetMetaData = targetMetaData
    }
    if (themeIdSet) {
      result.themeId = themeId
    }
    if (factSet) {
      result.fact = fact
    }
    if (targetSet) {
      result.baseTarget = baseTarget
    }
    if (targetTextSet) {
      result.baseTargetText = baseTargetText
    }
    return result
  }

  /**
   * A null value is rejected outright, so callers that must write null use nullSafe(). Properties
   * that are null are still passed to their adapters.
   */
  override fun toJson(writer: JsonWriter, value: GenericImageCardData?) {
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
    responseAdapter.toJson(writer, value.data)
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
   * 42 is the exact output length: 21 for "GeneratedJsonAdapter(", 20 for "GenericImageCardData"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GenericImageCardData").append(')') }
}

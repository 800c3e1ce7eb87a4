/*
 * Reads and writes FoodCardData as a JSON object through Moshi. fromJson scans the object's keys
 * once and maps each key to an index through the options table. It decodes each value with one of
 * four delegate adapters obtained from the Moshi instance at construction, and notes that the key
 * was present. After the object closes it creates FoodCardData() and overwrites only the
 * properties whose keys appeared. toJson emits the same eleven keys in the same order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData
import com.dallenia.food.data.models.Food

class FoodCardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FoodCardData>() {
  /**
   * selectName returns a key's position in this list, so the numbered when branches in fromJson
   * rely on this exact order; a new key must be appended here and given a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "target_text",
      "data", "description", "fact", "image", "share", "sub_title", "meta", "theme_id", "title")

  /**
   * Shared by all eight text properties; it is typed String? so a JSON null reads and writes as
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "baseTarget")

  private val nullableListOfFoodAdapter: JsonAdapter<List<Food>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Food::class.java), emptySet(),
      "data")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null for "share" yields null instead of
   * an error.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "share")

  private val nullableTargetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  /**
   * Each value has a companion flag because null is a legal value: {"title": null} sets title to
   * null, while an absent "title" keeps whatever FoodCardData() starts with. A repeated key is
   * read each time and the last one wins.
   */
  override fun fromJson(reader: JsonReader): FoodCardData {
    reader.beginObject()
    var baseTarget: String? = null
    var baseTargetSet = false
    var baseTargetText: String? = null
    var baseTargetTextSet = false
    var data: List<Food>? = null
    var dataSet = false
    var description: String? = null
    var descriptionSet = false
    var fact: String? = null
    var factSet = false
    var image: String? = null
    var imageSet = false
    var share: Boolean? = null
    var shareSet = false
    var subTitle: String? = null
    var subTitleSet = false
    var targetMetaData: TargetMetaData? = null
    var targetMetaDataSet = false
    var themeId: String? = null
    var themeIdSet = false
    var title: String? = null
    var titleSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          baseTarget = nullableStringAdapter.fromJson(reader)
          baseTargetSet = true
        }
        1 -> {
          baseTargetText = nullableStringAdapter.fromJson(reader)
          baseTargetTextSet = true
        }
        2 -> {
          data = nullableListOfFoodAdapter.fromJson(reader)
          dataSet = true
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          descriptionSet = true
        }
        4 -> {
          fact = nullableStringAdapter.fromJson(reader)
          factSet = true
        }
        5 -> {
          image = nullableStringAdapter.fromJson(reader)
          imageSet = true
        }
        6 -> {
          share = nullableBooleanAdapter.fromJson(reader)
          shareSet = true
        }
        7 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          subTitleSet = true
        }
        8 -> {
          targetMetaData = nullableTargetMetaDataAdapter.fromJson(reader)
          targetMetaDataSet = true
        }
        9 -> {
          themeId = nullableStringAdapter.fromJson(reader)
          themeIdSet = true
        }
        10 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value, nested content included, leaves the reader at the next key for
          // hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = FoodCardData()
    // Example: for {"target": "x"} only baseTargetSet is true, so baseTarget becomes "x" and the
    // other ten properties are reassigned their own current values.
    result.baseTarget = if (baseTargetSet) {
        baseTarget
    } else {
      result.baseTarget
    }
    result.baseTargetText = if (baseTargetTextSet) {
        baseTargetText
    } else {
      result.baseTargetText
    }
    result.data = if (dataSet) {
        data
    } else {
      result.data
    }
    result.description = if (descriptionSet) {
        description
    } else {
      result.description
    }
    result.fact = if (factSet) {
        fact
    } else {
      result.fact
    }
    result.image = if (imageSet) {
        image
    } else {
      result.image
    }
    result.share = if (shareSet) {
        share
    } else {
      result.share
    }
    result.subTitle = if (subTitleSet) {
        subTitle
    } else {
      result.subTitle
    }
    result.targetMetaData = if (targetMetaDataSet) {
        targetMetaData
    } else {
      result.targetMetaData
    }
    result.themeId = if (themeIdSet) {
        themeId
    } else {
      result.themeId
    }
    result.title = if (titleSet) {
        title
    } else {
      result.title
    }
    return result
  }

  /**
   * Null input throws instead of writing JSON null, so callers that may pass null wrap this
   * adapter with nullSafe(). All eleven keys are written on every call even when the value is
   * null; whether null members survive depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FoodCardData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.baseTarget)
    writer.name("target_text")
    nullableStringAdapter.toJson(writer, value_.baseTargetText)
    writer.name("data")
    nullableListOfFoodAdapter.toJson(writer, value_.data)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("fact")
    nullableStringAdapter.toJson(writer, value_.fact)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("share")
    nullableBooleanAdapter.toJson(writer, value_.share)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("meta")
    nullableTargetMetaDataAdapter.toJson(writer, value_.targetMetaData)
    writer.name("theme_id")
    nullableStringAdapter.toJson(writer, value_.themeId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for
   * "FoodCardData" and 1 for ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FoodCardData").append(')')
    }
}

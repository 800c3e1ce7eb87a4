/*
 * Converts FoodCardData to and from a JSON object through Moshi. fromJson matches each key against
 * a fixed name table and buffers the values in locals, then copies only the keys that appeared
 * onto a new FoodCardData; toJson writes the same eleven keys in table order. The nested adapters
 * are resolved once at construction and reused by every call.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.data.TargetMetaData
import com.dallenia.food.data.models.Food

public class FoodCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<FoodCardData>() {
  /**
   * Each name's position is its branch number in fromJson, so reordering this list means
   * renumbering those branches; "meta" fills targetMetaData and "target" fills baseTarget.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "image",
      "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")

  /**
   * One adapter serves all eight string keys; "title" only names the field in Moshi's message if
   * no adapter can be built.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The boxed Boolean type lets a JSON null come back as null rather than fail as a primitive
   * would.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "share")

  private val foodListAdapter: JsonAdapter<List<Food>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Food::class.java), emptySet(), "data")

  private val targetMetaDataAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  override fun fromJson(reader: JsonReader): FoodCardData {
    var title: String? = null
    var subTitle: String? = null
    var foodList: List<Food>? = null
    var description: String? = null
    var targetMetaData: TargetMetaData? = null
    var baseTargetText: String? = null
    // Each *Set flag records that its key was present even with a null value, so an explicit null
    // overwrites a default while an absent key leaves it.
    var targetSet: Boolean = false
    var baseTarget: String? = null
    var targetTextSet: Boolean = false
    var share: Boolean? = null
    var factSet: Boolean = false
    var fact: String? = null
    var image: String? = null
    var shareSet: Boolean = false
    var subTitleSet: Boolean = false
    var themeId: String? = null
    var titleSet: Boolean = false
    var imageSet: Boolean = false
    var dataSet: Boolean = false
    var metaSet: Boolean = false
    var themeIdSet: Boolean = false
    var descriptionSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. For {"title":"A","x":1}, selectName returns 0
      // for title and -1 for x, so only title is kept.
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
          foodList = foodListAdapter.fromJson(reader)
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
          // selectName does not consume an unmatched name, so skipName must come first; skipValue
          // then drops the value, nested content included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is created only after endObject returns, so input that fails to parse throws
    // before any FoodCardData exists.
    val result = FoodCardData()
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
      result.data = foodList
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
   * Null properties still go through their adapters, so whether they appear as null or vanish
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: FoodCardData?) {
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
    foodListAdapter.toJson(writer, value.data)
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
   * Capacity 34 is the exact result length: 21 for "GeneratedJsonAdapter(", 12 for "FoodCardData"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FoodCardData").append(')') }
}

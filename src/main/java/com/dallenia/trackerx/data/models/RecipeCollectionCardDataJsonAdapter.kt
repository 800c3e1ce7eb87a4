package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.dallenia.data.TargetMetaData
import com.dallenia.recipe.data.Category

/**
 * Moshi adapter for RecipeCollectionCardData. It uses the same eleven keys as the recipe card
 * adapter, but "data" holds Category items. Keys missing on read leave the model's initial values
 * in place.
 */
class RecipeCollectionCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCollectionCardData>() {

  /**
   * Stores the information of options to deserialize from the given selection of json data.
   *
   * Corresponds to a [JsonReader.Options] object defined for this [RecipeCollectionCardDataJsonAdapter]
   * class.
   */
  val options: JsonReader.Options = JsonReader.Options.of("title","sub_title","image","description","share","data","meta","theme_id","fact","target",
    "target_text")

  /**
   * Returns [JsonAdapter] specifically meant for serializing/deserializing data of type [String].
   *
   * Corresponds to property of type [String] defined for this [RecipeCollectionCardDataJsonAdapter]
   * class.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Returns [JsonAdapter] specifically meant for serializing/deserializing data of type [Boolean].
   *
   * Corresponds to property of type [Boolean] defined for this
   * [RecipeCollectionCardDataJsonAdapter] class.
   */
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
    "share")

  /**
   * Returns [JsonAdapter] specifically meant for serializing/deserializing
   * data of type [MutableList] of [Category].
   *
   * Corresponds to property of type list of [Category] defined for
   * this [RecipeCollectionCardDataJsonAdapter] class.
   */
  val listOfCategoryAdapter:
    JsonAdapter<MutableList<Category>> = moshi
    .adapter(Types.newParameterizedType(MutableList::class.java, Category::class.java), emptySet(), "data")

  /**
   * Returns [JsonAdapter] specifically meant for serializing/deserializing
   * data of type [TargetMetaData].
   *
   * Corresponds to property of type [TargetMetaData] defined for
   * this [RecipeCollectionCardDataJsonAdapter] class.
   */
  val targetMetaDataAdapter:
      JsonAdapter<TargetMetaData?> = moshi.adapter(TargetMetaData::class.java,
      emptySet(), "targetMetaData")

  /**
   * Override the fromJson method of JsonAdapter
   *
   * Implements Model's logic for parsing and constructing RecipeCollectionCardData model
   * from a json response
   *
   * @return [RecipeCollectionCardData] i.e the model
   */
  override fun fromJson(reader: JsonReader): RecipeCollectionCardData {
    // This throws unless the next token opens a JSON object.
    reader.beginObject()
    var title: String? = null
    var subTitle: String? = null
    var description: String? = null
    var image: String? = null
    var quickTipItems: MutableList<Category>? = null
    var fact: String? = null
    var target: String? = null
    var targetText: String? = null
    var targetMetaData: TargetMetaData? = null
    var themeId: String? = null
    var share: Boolean? = null
    // A flag is 1 only after its key was read. Only flagged fields are copied onto the model, so a
    // missing key and a key whose value is null are handled differently.
    var titleSet = 0
    var descriptionSet = 0
    var shareSet = 0
    var dataSet = 0
    var targetMetaDataSet = 0
    var targetTextSet = 0
    var targetSet = 0
    var factSet = 0
    var themeIdSet = 0
    var subTitleSet = 0
    var imageSet = 0
    // When a key appears twice, the later value replaces the earlier one.
    while (reader.hasNext()) {
      // The returned index is the key's position in options: 0 "title", 1 "sub_title", 2 "image",
      // 3 "description", 4 "share", 5 "data", 6 "meta", 7 "theme_id", 8 "fact", 9 "target", 10
      // "target_text".
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          titleSet = 1
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          imageSet = 1
        }
        1 -> {
          subTitle = stringAdapter.fromJson(reader)
          subTitleSet = 1
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
          descriptionSet = 1
        }
        4 -> {
          share = booleanAdapter.fromJson(reader)
          shareSet = 1
        }
        5 -> {
          // "data" is parsed as a MutableList of Category.
          quickTipItems = listOfCategoryAdapter.fromJson(reader)
          dataSet = 1
        }


        6 -> {
          // The JSON key "meta" is stored in targetMetaData.
          targetMetaData = targetMetaDataAdapter.fromJson(reader)
          targetMetaDataSet = 1
        }
        7 -> {
          themeId = stringAdapter.fromJson(reader)
          themeIdSet = 1
        }
        8 -> {
          fact = stringAdapter.fromJson(reader)
          factSet = 1
        }
        9 -> {
          // "target" and "target_text" land in baseTarget and baseTargetText.
          target = stringAdapter.fromJson(reader)
          targetSet = 1
        }
        10 -> {
          targetText = stringAdapter.fromJson(reader)
          targetTextSet = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed. Otherwise the reader stays on the value
          // and the next loop pass reads it as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are assigned after construction, so any field whose flag stayed 0 keeps the
    // constructor's value.
    val result = RecipeCollectionCardData().apply {

      /**
       * sets [title] only if it was present in the json
       */
      if (titleSet == 1) {
        this.title = title
      }
      /**
       * sets [subTitle] only if it was present in the json
       */
      if (subTitleSet == 1) {
        this.subTitle = subTitle
      }
      /**
       * sets [image] only if it was present in the json
       */
      if (imageSet == 1) {
        this.image = image
      }
      /**
       * sets [description] only if it was present in the json
       */
      if (descriptionSet == 1) {
        this.description = description
      }
      /**
       * sets [share] only if it was present in the json
       */
      if (shareSet == 1) {
        this.share = share
      }
      /**
       * sets [data] only if it was present in the json
       */
      if (dataSet == 1) {
        this.data = quickTipItems
      }
      /**
       * sets [targetMetaData] only if "meta" was present in the json
       */
      if (targetMetaDataSet == 1) {
        this.targetMetaData = targetMetaData
      }
      /**
       * sets [themeId] only if it was present in the json
       */if (themeIdSet == 1) {
      this.themeId = themeId
    }
      /**
       * sets [fact] only if it was present in the json
       */
      if (factSet == 1) {
        this.fact = fact
      }
      /**
       * sets [baseTarget] only if "target" was present in the json
       */
      if (targetSet == 1) {
        this.baseTarget = target
      }
      /**
       * sets [baseTargetText] only if "target_text" was present in the json
       */
      if (targetTextSet == 1) {
        this.baseTargetText = targetText
      }


    }
    return result
  }

  /**
   * Override the toJson method of JsonAdapter
   *
   * Implements Model's logic for creating json from a model data
   *
   */
  override fun toJson(writer: JsonWriter, value: RecipeCollectionCardData?) {
    // A null card is rejected here. Wrapping with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, under the same names fromJson accepts.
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
    listOfCategoryAdapter.toJson(writer, value.data?.toMutableList())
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

  override fun toString(): String {
    // Capacity 46 is 21 for "GeneratedJsonAdapter(", plus 24 for "RecipeCollectionCardData", plus
    // 1 for ')'.
    return StringBuilder(46)
        .append("GeneratedJsonAdapter(")
        .append("RecipeCollectionCardData")
        .append(')')
        .toString()
  }


}

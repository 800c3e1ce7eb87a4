package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.dallenia.data.TargetMetaData
import com.dallenia.recipe.data.Recipes

/**
 * Moshi adapter for RecipeCardData. Reading keeps the model's own initial values for any key
 * missing from the JSON. Writing always emits all eleven keys.
 */
class RecipeCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCardData>() {

  /**
   * Stores the information of options to deserialize from the given selection of json data.
   *
   * Corresponds to a [JsonReader.Options] object defined for this [RecipeCardDataJsonAdapter]
   * class.
   */
  val options: JsonReader.Options = JsonReader.Options.of("title","sub_title","image","description","share","data","meta","theme_id","fact","target",
    "target_text")

  /**
   * Returns [JsonAdapter] specifically meant for serializing/deserializing data of type [String].
   *
   * Corresponds to property of type [String] defined for this [RecipeCardDataJsonAdapter]
   * class.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Returns [JsonAdapter] specifically meant for serializing/deserializing data of type [Boolean].
   *
   * Corresponds to property of type [Boolean] defined for this
   * [RecipeCardDataJsonAdapter] class.
   */
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
    "share")

  /**
   * Returns [JsonAdapter] specifically meant for serializing/deserializing
   * data of type [List] of [Recipes].
   *
   * Corresponds to property of type list of [Recipes] defined for
   * this [RecipeCardDataJsonAdapter] class.
   */
  val listOfRecipesAdapter:
    JsonAdapter<List<Recipes>> = moshi
    .adapter(Types.newParameterizedType(List::class.java, Recipes::class.java), emptySet(), "data")

  /**
   * Returns [JsonAdapter] specifically meant for serializing/deserializing
   * data of type [TargetMetaData].
   *
   * Corresponds to property of type [TargetMetaData] defined for
   * this [RecipeCardDataJsonAdapter] class.
   */
  val targetMetaDataAdapter:
      JsonAdapter<TargetMetaData?> = moshi.adapter(TargetMetaData::class.java,
      emptySet(), "targetMetaData")

  /**
   * Override the fromJson method of JsonAdapter
   *
   * Implements Model's logic for parsing and constructing RecipeCardData model
   * from a json response
   *
   * @return [RecipeCardData] i.e the model
   */
  override fun fromJson(reader: JsonReader): RecipeCardData {
    // This throws if the next token is not a JSON object, so a bare array or string never reaches
    // the field loop.
    reader.beginObject()
    var title: String? = null
    var subTitle: String? = null
    var description: String? = null
    var image: String? = null
    var quickTipItems: List<Recipes>? = null
    var fact: String? = null
    var target: String? = null
    var targetText: String? = null
    var targetMetaData:TargetMetaData? = null
    var themeId: String? = null
    var share: Boolean? = null
    // Each flag turns to 1 only once its key has been read. This separates a missing key from a
    // key whose value came back null.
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
    // A repeated key is read again and overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      // The index is the key's position in options, from 0 for "title" to 10 for "target_text".
      // Reordering or inserting into that list shifts every branch below.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          titleSet = 1
        }
        // Branches are matched by value, so their order here does not affect parsing.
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
          // The JSON key "data" fills the model's data property.
          quickTipItems = listOfRecipesAdapter.fromJson(reader)
          dataSet = 1
        }


        6 -> {
          // The JSON key "meta" fills targetMetaData.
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
          // The JSON key "target" fills baseTarget, and "target_text" fills baseTargetText.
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
          // With skipName alone the value would stay unread, and the next selectName would land on
          // it instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The model is built with the no-arg constructor and assigned afterwards, so every field whose
    // flag is 0 keeps what RecipeCardData gives it.
    val result = RecipeCardData().apply {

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
  override fun toJson(writer: JsonWriter, value: RecipeCardData?) {
    // This adapter does not accept a null card by itself. Callers that need one wrap it with
    // nullSafe().
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key names match options one for one, so output read back through fromJson sets every
    // flag.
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
    listOfRecipesAdapter.toJson(writer, value.data)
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
    // Capacity 36 is 21 for "GeneratedJsonAdapter(", plus 14 for "RecipeCardData", plus 1 for ')'.
    return StringBuilder(36)
        .append("GeneratedJsonAdapter(")
        .append("RecipeCardData")
        .append(')')
        .toString()
  }


}

/*
 * Reads and writes BasicReadMoreCardData as JSON with Moshi. The api key, a constructor parameter
 * with a default, is handled apart from the eleven base-card keys, which are mutable properties.
 * fromJson records base keys with flags and api with a bit in mask0, then picks a constructor: the
 * primary one when api was present, otherwise a reflected defaulting constructor cached in
 * constructorRef. Both paths then copy in only the base keys that were seen, and toJson writes all
 * twelve keys in options order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.data.TargetMetaData
import java.lang.reflect.Constructor

class BasicReadMoreCardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BasicReadMoreCardData>() {
  /**
   * The index in this list is what selectName returns; "api" is 0 here, which shifts every
   * base-card branch up by one compared with BasicCardDataJsonAdapter.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("api", "title", "sub_title", "image",
      "description", "share", "data", "meta", "theme_id", "fact", "target", "target_text")

  @JvmField
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "api")

  @JvmField
  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "share")

  @JvmField
  val targetMetaDataAdapter: JsonAdapter<TargetMetaData> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "targetMetaData")

  @Volatile
  @JvmField
  var constructorRef: Constructor<BasicReadMoreCardData>? = null

  /**
   * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the class name, 1 for ")".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BasicReadMoreCardData").append(')') }

  override fun fromJson(reader: JsonReader): BasicReadMoreCardData {
    var apiSet = false
    var api: String? = null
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
    // Bit 0 is cleared once "api" was read; otherwise the defaulting constructor supplies it
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          api = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          titleSet = true
        }
        2 -> {
          subTitle = stringAdapter.fromJson(reader)
          subTitleSet = true
        }
        3 -> {
          image = stringAdapter.fromJson(reader)
          imageSet = true
        }
        4 -> {
          description = stringAdapter.fromJson(reader)
          descriptionSet = true
        }
        5 -> {
          share = booleanAdapter.fromJson(reader)
          shareSet = true
        }
        6 -> {
          data = stringAdapter.fromJson(reader)
          dataSet = true
        }
        7 -> {
          targetMetaData = targetMetaDataAdapter.fromJson(reader)
          targetMetaDataSet = true
        }
        8 -> {
          themeId = stringAdapter.fromJson(reader)
          themeIdSet = true
        }
        9 -> {
          fact = stringAdapter.fromJson(reader)
          factSet = true
        }
        10 -> {
          baseTarget = stringAdapter.fromJson(reader)
          baseTargetSet = true
        }
        11 -> {
          baseTargetText = stringAdapter.fromJson(reader)
          baseTargetTextSet = true
        }
      }
    }
    reader.endObject()
    // -2 (0xfffffffe) means bit 0 is clear, so "api" was read and the primary constructor can take
    // it directly. For example, {"api":"x","title":"t"} leaves mask0 at -2 and takes this path.
    if (mask0 == 0xfffffffe.toInt()) {
      val result = BasicReadMoreCardData(api
  )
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
        result.data = data
      }
      if (targetMetaDataSet) {
        result.targetMetaData = targetMetaData
      }
      if (themeIdSet) {
        result.themeId = themeId
      }
      if (factSet) {
        result.fact = fact
      }
      if (baseTargetSet) {
        result.baseTarget = baseTarget
      }
      if (baseTargetTextSet) {
        result.baseTargetText = baseTargetText
      }
      return result
    }
    // Reached when "api" was absent, for example {"title":"t"}, which leaves mask0 at -1. The
    // constructor looked up takes (String, int, marker), where the int is the mask of parameters
    // to default.
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      constructorRef = BasicReadMoreCardData::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // api is null here. Because bit 0 is set in mask0, the constructor uses api's declared default
    // instead of this argument, and the trailing null fills the marker slot.
    val result = constructorRef.newInstance(api, mask0, null)
    // As on the other path, base-card properties are assigned only for keys that appeared: a JSON
    // null overwrites, while an absent key keeps the new instance's value.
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
      result.data = data
    }
    if (targetMetaDataSet) {
      result.targetMetaData = targetMetaData
    }
    if (themeIdSet) {
      result.themeId = themeId
    }
    if (factSet) {
      result.fact = fact
    }
    if (baseTargetSet) {
      result.baseTarget = baseTarget
    }
    if (baseTargetTextSet) {
      result.baseTargetText = baseTargetText
    }
    return result
  }

  /**
   * Null input throws instead of writing JSON null, and nullSafe() covers that case. api is
   * written first, and every key is written even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value_: BasicReadMoreCardData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("api")
    stringAdapter.toJson(writer, value_.api)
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

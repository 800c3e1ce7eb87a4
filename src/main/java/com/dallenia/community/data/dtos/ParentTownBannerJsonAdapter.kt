/*
 * Converts ParentTownBanner to and from a JSON object with eight names, sharing one String adapter
 * across the five text properties and one Int adapter across the three numeric ones. fromJson
 * clears one mask bit for each name it reads. When all eight bits are cleared it calls the primary
 * constructor; otherwise Kotlin's default-argument constructor, looked up once and cached in
 * constructorRef, fills the absent properties with their declared defaults. toJson writes all
 * eight names in a fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

@kotlin.Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNUSED_PARAMETER")
public class ParentTownBannerJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownBanner>() {
  /**
   * A name's index here is what selectName returns, so it picks the when branch and the mask bit
   * that branch clears, with type as bit 0 and is_actionable as bit 7.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("type", "image", "target",
      "target_url", "label", "image_height", "image_width", "is_actionable")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  public val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "bannerHeight")

  /**
   * Filled on the first object that lacks a name; Volatile makes the cached constructor visible
   * across threads, and threads that race here may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ParentTownBanner>? = null

  public override fun fromJson(reader: JsonReader): ParentTownBanner {
    // Zero is only a placeholder: an absent int keeps its mask bit set, so the constructor ignores
    // this slot.
    var result0: Int? = 0
    var result1: Int? = 0
    var result2: Int? = 0
    var mask: Int = -1
    var result3: String? = null
    var result4: String? = null
    var result5: String? = null
    var result6: String? = null
    var result7: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are dropped together with their values, whatever shape those values
          // have.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result3 = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          result4 = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          result5 = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          result6 = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          result7 = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          // A JSON null for an int throws, naming both the property and the key; the string
          // branches accept null.
          result0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerHeight", "image_height", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          result1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerWidth", "image_width", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          result2 = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bannerIsActionable", "is_actionable", reader)
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all cleared. For example, JSON without label leaves bit 4
    // set, so mask is 0xffffff10 and the else branch runs.
    return if (mask == 0xffffff00.toInt()) {
      ParentTownBanner(
        type = result3,
        bannerImage = result4,
        bannerTarget = result5,
        bannerTargetUrl = result6,
        bannerLabel = result7,
        bannerHeight = result0!!,
        bannerWidth = result1!!,
        bannerIsActionable = result2!!
      )
    } else {
      // Properties missing from the JSON get their defaults through the synthetic constructor
      val localConstructor = constructorRef
      val tmp_constructorRef =
          localConstructor ?: ParentTownBanner::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the property order, then the mask marking which properties to default,
      // then null for the marker parameter.
      tmp_constructorRef.newInstance(result3, result4, result5, result6, result7, result0, result1,
          result2, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ParentTownBanner?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("image")
    stringAdapter.toJson(writer, value_.bannerImage)
    writer.name("target")
    stringAdapter.toJson(writer, value_.bannerTarget)
    writer.name("target_url")
    stringAdapter.toJson(writer, value_.bannerTargetUrl)
    writer.name("label")
    stringAdapter.toJson(writer, value_.bannerLabel)
    writer.name("image_height")
    intAdapter.toJson(writer, value_.bannerHeight)
    writer.name("image_width")
    intAdapter.toJson(writer, value_.bannerWidth)
    writer.name("is_actionable")
    intAdapter.toJson(writer, value_.bannerIsActionable)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ParentTownBanner").append(')') }
}

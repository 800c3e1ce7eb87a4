/*
 * Converts VIPPromoBanner objects to and from JSON objects keyed by the property names. fromJson
 * reads members in any order and skips unknown names. It records in a mask which of the five
 * members that have constructor defaults were present. If all five were present, it calls the
 * constructor directly; otherwise it calls a mask-taking constructor through reflection, cached in
 * constructorRef, so absent members take their defaults. Absent members that have no default are
 * passed as null.
 */
package com.dallenia.vip.members.data.models.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VIPPromoBannerJsonAdapter(moshi: Moshi) : JsonAdapter<VIPPromoBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("promoBannerId", "promoBannerTitle",
      "promoBannerCountryCode", "promoBannerUserStage", "promoBannerImg", "promoImgAspectRatio",
      "promoBannerTargetKey", "promoBannerTargetUrl")

  /**
   * The boxed Int type lets this adapter return null, so an explicit JSON null id clears its bit
   * and stays null instead of becoming the default 0.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "promoBannerId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "promoBannerTitle")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "promoImgAspectRatio")

  @Volatile
  private var constructorRef: Constructor<VIPPromoBanner>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VIPPromoBanner").append(')') }

  override fun fromJson(reader: JsonReader): VIPPromoBanner {
    var promoBannerId: Int? = null
    var promoBannerTitle: String? = null
    var promoBannerCountryCode: String? = null
    var promoBannerUserStage: String? = null
    var promoBannerImg: String? = null
    // 0f is only a placeholder: when the member is absent, its bit stays set and the constructor
    // default is used instead.
    var promoImgAspectRatio = 0f
    var promoBannerTargetKey: String? = null
    var promoBannerTargetUrl: String? = null
    // Each bit cleared marks a defaulted field read from JSON; set bits fall back to constructor defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          promoBannerId = integerAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          promoBannerTitle = stringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          promoBannerCountryCode = stringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          promoBannerUserStage = stringAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        // promoBannerImg, promoBannerTargetKey and promoBannerTargetUrl have no default, so they
        // clear no bit. Bit 0x10 therefore always stays set, and these members are passed as null
        // when absent.
        4 -> promoBannerImg = stringAdapter.fromJson(reader)
        5 -> {
          // Unlike the other members, a JSON null aspect ratio is rejected, because the property
          // is a non-null Float.
          promoImgAspectRatio = floatAdapter.fromJson(reader) ?: throw
              unexpectedNull("promoImgAspectRatio", "promoImgAspectRatio", reader)
          mask = mask and (0x20.inv())
        }
        6 -> promoBannerTargetKey = stringAdapter.fromJson(reader)
        7 -> promoBannerTargetUrl = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xffffffd0 is -1 with bits 0 to 3 and bit 5 cleared. A body holding only promoBannerImg and
    // promoImgAspectRatio gives 0xffffffdf, so the reflective path supplies 0 and empty strings
    // for id, title, country code and user stage.
    if (mask == 0xffffffd0.toInt()) {
      return VIPPromoBanner(promoBannerId, promoBannerTitle, promoBannerCountryCode,
          promoBannerUserStage, promoBannerImg, promoImgAspectRatio, promoBannerTargetKey,
          promoBannerTargetUrl)
    } else {
      // The parameter types follow the property order, followed by the mask and the marker; the
      // trailing null passed to newInstance fills the marker slot.
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor = this.constructorRef ?:
        VIPPromoBanner::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Float::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      return localConstructor.newInstance(
          promoBannerId,
          promoBannerTitle,
          promoBannerCountryCode,
          promoBannerUserStage,
          promoBannerImg,
          promoImgAspectRatio,
          promoBannerTargetKey,
          promoBannerTargetUrl,
          mask,
          null
      )
    }
  }

  /**
   * Writes each property under its own name in declaration order; a null value throws instead of
   * producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: VIPPromoBanner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promoBannerId")
    integerAdapter.toJson(writer, value.promoBannerId)
    writer.name("promoBannerTitle")
    stringAdapter.toJson(writer, value.promoBannerTitle)
    writer.name("promoBannerCountryCode")
    stringAdapter.toJson(writer, value.promoBannerCountryCode)
    writer.name("promoBannerUserStage")
    stringAdapter.toJson(writer, value.promoBannerUserStage)
    writer.name("promoBannerImg")
    stringAdapter.toJson(writer, value.promoBannerImg)
    writer.name("promoImgAspectRatio")
    floatAdapter.toJson(writer, value.promoImgAspectRatio)
    writer.name("promoBannerTargetKey")
    stringAdapter.toJson(writer, value.promoBannerTargetKey)
    writer.name("promoBannerTargetUrl")
    stringAdapter.toJson(writer, value.promoBannerTargetUrl)
    writer.endObject()
  }
}

/*
 * Converts RewardRedeemResponseBean to and from JSON for Moshi. fromJson matches keys through
 * options and clears one bit of mask0 for each field it meets. It then builds the bean with the
 * normal constructor if all five keys appeared. Otherwise it uses the synthetic default-arguments
 * constructor, found by reflection and cached, so that absent fields get their Kotlin defaults.
 * toJson writes the five keys in a fixed order.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.Rewards
import java.lang.reflect.Constructor

class RewardRedeemResponseBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardRedeemResponseBean>() {
  /**
   * The index of each name here is the branch number matched in fromJson, from 0 for rewards to 4
   * for redeem_instructions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rewards",
      "congratulation_message", "image_big", "coupon_code", "redeem_instructions")

  private val rewardsAdapter: JsonAdapter<Rewards?> = moshi.adapter(Rewards::class.java, setOf(),
      "rewards")

  /**
   * One nullable String adapter serves congratulation_message, coupon_code and
   * redeem_instructions.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "congratulationMessage")

  /**
   * This adapter is typed non-null for imageBig, so fromJson checks for null itself.
   */
  private val imageBigAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "imageBig")

  /**
   * Volatile lets a constructor cached by one thread be seen by others; if two threads race, the
   * lookup only runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<RewardRedeemResponseBean>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"RewardRedeemResponseBean"})"

  override fun fromJson(reader: JsonReader): RewardRedeemResponseBean {
    var rewards: Rewards? = null
    var congratulationMessage: String? = null
    var imageBig: String? = null
    var couponCode: String? = null
    var redeemInstructions: String? = null
    // All bits start set, and bit n is cleared when option n is read; a bit still set tells the
    // synthetic constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rewards = rewardsAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          congratulationMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // An explicit JSON null for image_big fails with Moshi's unexpected-null error rather
          // than storing null.
          imageBig = imageBigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageBig",
              "image_big", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          couponCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          redeemInstructions = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with its low five bits cleared, meaning every key was present; with only
    // rewards and image_big present, mask0 is 0xfffffffa and the else branch runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return RewardRedeemResponseBean(
          rewards = rewards,
          congratulationMessage = congratulationMessage,
          imageBig = imageBig as String,
          couponCode = couponCode,
          redeemInstructions = redeemInstructions
      )
    } else {
      // The synthetic constructor takes the five values, the mask and a marker parameter; if
      // image_big was absent, imageBig is null here but bit 2 is set, so the constructor uses ""
      // instead.
      val localConstructor = constructorRef ?:
          RewardRedeemResponseBean::class.java.getDeclaredConstructor(Rewards::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          rewards,
          congratulationMessage,
          imageBig,
          couponCode,
          redeemInstructions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RewardRedeemResponseBean?) {
    // A null bean is rejected; callers needing null output wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewards")
    rewardsAdapter.toJson(writer, value_.rewards)
    writer.name("congratulation_message")
    stringAdapter.toJson(writer, value_.congratulationMessage)
    writer.name("image_big")
    imageBigAdapter.toJson(writer, value_.imageBig)
    writer.name("coupon_code")
    stringAdapter.toJson(writer, value_.couponCode)
    writer.name("redeem_instructions")
    stringAdapter.toJson(writer, value_.redeemInstructions)
    writer.endObject()
  }
}

/*
 * Converts CreditBannerData to and from JSON with Moshi by matching each JSON key to a constructor
 * parameter. fromJson accepts the keys in any order and records in a bit mask which of the six it
 * saw. It then calls either the primary constructor or a reflective constructor that applies
 * defaults, so missing keys keep their declared defaults. toJson writes all six keys in a fixed
 * order on every call.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreditBannerDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditBannerData>() {
  /**
   * The key order here fixes the indexes that selectName returns, and the when branches in
   * fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_type", "title", "desc",
      "pointImage", "vipCreditBalance", "vipCreditBalanceLabel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pointImage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "vipCreditBalance")

  @Volatile
  private var constructorRef: Constructor<CreditBannerData>? = null

  override fun fromJson(reader: JsonReader): CreditBannerData {
    // Starts at 0 rather than null because the reflective call passes this value to a primitive
    // int parameter, where null would fail even when the key is missing.
    var vipCreditBalance: Int? = 0
    reader.beginObject()
    // Each set bit marks a parameter that was not read and keeps its default value
    var mask0 = -1
    var userType: String? = null
    var title: String? = null
    var desc: String? = null
    var pointImage: String? = null
    var vipCreditBalanceLabel: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userType = stringAdapter.fromJson(reader)
          if (userType == null) {
            throw Util.unexpectedNull("userType", "user_type", reader)
          }
          // Clears bit 0, and each branch clears its own bit. After reading only user_type and
          // title, mask0 is 0xfffffffc, and bits 2 to 5 tell the constructor to use defaults for
          // the other four fields.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          desc = stringAdapter.fromJson(reader)
          if (desc == null) {
            throw Util.unexpectedNull("desc", "desc", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pointImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          vipCreditBalance = intAdapter.fromJson(reader)
          if (vipCreditBalance == null) {
            throw Util.unexpectedNull("vipCreditBalance", "vipCreditBalance", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          vipCreditBalanceLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // All six low bits cleared means every key was present, so the casts hold and no defaults are
    // needed.
    if (mask0 == 0xffffffc0.toInt()) {
      return CreditBannerData(
          userType as String,
          title as String,
          desc as String,
          pointImage,
          vipCreditBalance!!,
          vipCreditBalanceLabel
      )
    }
    // The constructor looked up here takes the six parameters, then the mask, then a marker
    // argument, which is passed as null.
    val localConstructor = constructorRef
        ?: CreditBannerData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Integer.TYPE, String::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        userType,
        title,
        desc,
        pointImage,
        vipCreditBalance,
        vipCreditBalanceLabel,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CreditBannerData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("user_type")
    stringAdapter.toJson(writer, value.userType)

    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)

    writer.name("pointImage")
    nullableStringAdapter.toJson(writer, value.pointImage)

    writer.name("vipCreditBalance")
    intAdapter.toJson(writer, value.vipCreditBalance)

    writer.name("vipCreditBalanceLabel")
    nullableStringAdapter.toJson(writer, value.vipCreditBalanceLabel)

    writer.endObject()
  }

  /**
   * The capacity of 38 is the exact length of the result: 21 characters for the prefix, 16 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("CreditBannerData").append(')')
  }
}

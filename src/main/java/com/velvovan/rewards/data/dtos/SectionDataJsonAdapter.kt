/*
 * Converts SectionData to and from JSON for Moshi. fromJson reads keys through options and records
 * each field it sees by clearing a bit of mask0. It builds the object directly when all five keys
 * are present, and otherwise through the cached synthetic default-arguments constructor. Every
 * field is nullable, so a JSON null is stored as read and never raises an error. toJson always
 * writes the five keys in the same order.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SectionData>() {
  /**
   * The position of each name is the branch number in fromJson: title is 0 and meta is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "transaction_date",
      "transaction_type", "transaction_value", "meta")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "title")

  /**
   * javaObjectType requests the boxed Integer adapter, which is what allows transaction_value to
   * be null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "transactionValue")

  private val metaDataAdapter: JsonAdapter<SectionMetaData?> = moshi.adapter(SectionMetaData::class.java,
      setOf(), "metaData")

  @Volatile
  private var constructorRef: Constructor<SectionData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"SectionData"})"

  override fun fromJson(reader: JsonReader): SectionData {
    var title: String? = null
    var transactionDate: String? = null
    var transactionType: String? = null
    var transactionValue: Int? = null
    var metaData: SectionMetaData? = null
    // Bits 0 to 4 stand for title through metaData; a bit left set means the key was absent and
    // its default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          transactionDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          transactionType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          transactionValue = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          metaData = metaDataAdapter.fromJson(reader)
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
    // 0xffffffe0 means all five low bits were cleared, so every key appeared and the plain
    // constructor can be used.
    if (mask0 == 0xffffffe0.toInt()) {
      return SectionData(
          title = title,
          transactionDate = transactionDate,
          transactionType = transactionType,
          transactionValue = transactionValue,
          metaData = metaData
      )
    } else {
      // The parameter types must match the synthetic constructor exactly, including the boxed
      // Integer for the nullable transactionValue; the lookup is cached in the volatile
      // constructorRef.
      val localConstructor = constructorRef ?:
          SectionData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, SectionMetaData::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it
          }
      return localConstructor.newInstance(
          title,
          transactionDate,
          transactionType,
          transactionValue,
          metaData,
          mask0,
          null
      )
    }
  }

  /**
   * A null SectionData is rejected here; nullSafe() wraps the adapter when null output is needed.
   */
  override fun toJson(writer: JsonWriter, value_: SectionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("transaction_date")
    stringAdapter.toJson(writer, value_.transactionDate)
    writer.name("transaction_type")
    stringAdapter.toJson(writer, value_.transactionType)
    writer.name("transaction_value")
    integerAdapter.toJson(writer, value_.transactionValue)
    writer.name("meta")
    metaDataAdapter.toJson(writer, value_.metaData)
    writer.endObject()
  }
}

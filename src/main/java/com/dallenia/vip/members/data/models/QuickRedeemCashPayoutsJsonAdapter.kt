/*
 * Converts between a JSON object and QuickRedeemCashPayouts, handing title to a string adapter and
 * cashPayouts to a list adapter built for List<CashPayouts>. fromJson records in a bitmask which
 * keys appeared. When both did, it calls the constructor directly; otherwise it calls the
 * constructor that takes a mask, so absent fields keep the defaults declared on the class. toJson
 * writes both keys in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuickRedeemCashPayoutsJsonAdapter(moshi: Moshi) : JsonAdapter<QuickRedeemCashPayouts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "cashPayouts")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val cashPayoutsAdapter: JsonAdapter<List<CashPayouts>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CashPayouts::class.java),
      emptySet(), "cashPayouts")

  @Volatile
  private var constructorRef: Constructor<QuickRedeemCashPayouts>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("QuickRedeemCashPayouts").append(')') }

  override fun fromJson(reader: JsonReader): QuickRedeemCashPayouts {
    reader.beginObject()
    var title: String? = null
    var cashPayouts: List<CashPayouts>? = null
    // Starts with every bit set; bit 0 is cleared when title is read and bit 1 when cashPayouts is
    // read, even if the value read is null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cashPayouts = cashPayoutsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      QuickRedeemCashPayouts(
          title = title,
          cashPayouts = cashPayouts
      )
    } else {
      // Example: with only title present the mask is 0xfffffffe, bit 1 is still set, and so
      // cashPayouts takes its default null. The reflective lookup is cached in constructorRef; if
      // two threads race, the lookup simply runs twice.
      val localConstructor = constructorRef ?:
          QuickRedeemCashPayouts::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          title,
          cashPayouts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: QuickRedeemCashPayouts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("cashPayouts")
    cashPayoutsAdapter.toJson(writer, value.cashPayouts)
    writer.endObject()
  }
}

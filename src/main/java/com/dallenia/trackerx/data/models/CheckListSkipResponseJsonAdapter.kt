/*
 * Converts CheckListSkipResponse to and from JSON. fromJson records which of the three keys it has
 * seen in a bit mask. If all three were present, it calls the data class constructor directly.
 * Otherwise it calls a cached reflective defaults constructor, so absent keys take the defaults
 * declared on CheckListSkipResponse. toJson always writes the three keys in order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "DEPRECATION")
class CheckListSkipResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckListSkipResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card_type", "card_type_text",
      "card_data")

  /**
   * The primitive int type is used, and fromJson rejects a JSON null for card_type rather than
   * storing it.
   */
  private val cardTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cardType")

  private val cardTypeTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cardTypeText")

  /**
   * The type is built with Types.newParameterizedType, so Moshi resolves an adapter for
   * BaseCardData parameterized with RecoveryCardData rather than the raw class.
   */
  private val cardDataAdapter: JsonAdapter<BaseCardData<RecoveryCardData>> = moshi.adapter(Types.newParameterizedType(BaseCardData::class.java, RecoveryCardData::class.java),
      emptySet(), "cardData")

  @Volatile
  private var constructorRef: Constructor<CheckListSkipResponse>? = null

  override fun fromJson(reader: JsonReader): CheckListSkipResponse {
    // 0 is only a placeholder; if card_type is missing, the defaults constructor substitutes the
    // declared default of -1, not this 0.
    var cardType: Int? = 0
    var cardTypeText: String? = null
    var cardData: BaseCardData<RecoveryCardData>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardType = cardTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType",
              "card_type", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          cardTypeText = cardTypeTextAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          cardData = cardDataAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has exactly bits 0–2 clear. For example, JSON with only card_type_text and
    // card_data gives 0xffffffff & ~0x2 & ~0x4 = 0xfffffff9, so the fallback runs and cardType
    // becomes -1.
    if (mask == 0xfffffff8.toInt()) {
      // Every field was read, so the primary constructor can be called directly
      return CheckListSkipResponse(
          cardType = cardType!!,
          cardTypeText = cardTypeText,
          cardData = cardData
      )
    } else {
      // Reflection fallback
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          CheckListSkipResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, BaseCardData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is cached so later calls with missing keys skip the
        // getDeclaredConstructor lookup, whose raw BaseCardData parameter reflects generic
        // erasure.
        this.constructorRef = it
      }
      return constructor.newInstance(
          cardType,
          cardTypeText,
          cardData,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CheckListSkipResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_type")
    cardTypeAdapter.toJson(writer, value.cardType)
    writer.name("card_type_text")
    cardTypeTextAdapter.toJson(writer, value.cardTypeText)
    writer.name("card_data")
    cardDataAdapter.toJson(writer, value.cardData)
    writer.endObject()
  }

  /**
   * 43 is the exact length of "GeneratedJsonAdapter(CheckListSkipResponse)", which is 21 + 21 + 1
   * characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CheckListSkipResponse").append(')')
  }
}

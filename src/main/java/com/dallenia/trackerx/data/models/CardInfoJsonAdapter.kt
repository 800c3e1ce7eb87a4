/*
 * Converts CardInfo to and from a JSON object with snake_case keys. fromJson walks the object
 * once, stores each known key in a local variable and clears that key's bit in an int mask. After
 * the object closes, the mask decides the constructor: the CardInfo constructor is called directly
 * when every key appeared. Otherwise a reflectively found defaults constructor is used, cached in
 * constructorRef. toJson writes all seven keys in a fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "DEPRECATION")
class CardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CardInfo>() {
  /**
   * selectName returns indices 0–6 from this list, and the when branches in fromJson switch on
   * them, so reordering these names means renumbering the branches and their mask bits.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("is_card_done", "label", "collapsed_label", "expanded_label", "image",
      "card_user_status", "card_type")

  private val isCardDoneAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCardDone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

  /**
   * image has its own adapter instance although it is also a String, and fromJson rejects a JSON
   * null for it, unlike the keys read through stringAdapter.
   */
  private val imageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

  @Volatile
  private var constructorRef: Constructor<CardInfo>? = null

  override fun fromJson(reader: JsonReader): CardInfo {
    // false only gives the local a value; if is_card_done is missing, its mask bit stays set and
    // the defaults constructor uses the declared default instead.
    var isCardDone: Boolean? = false
    var label: String? = null
    var collapsedLabel: String? = null
    var expandedLabel: String? = null
    var image: String? = null
    var cardUserStatus: String? = null
    var cardType: String? = null
    // All 32 bits start set, and bit n is cleared when option n is read, so reading label (index
    // 1) ANDs with 0xfffffffd to clear bit 1. A repeated key clears the same bit again, and its
    // later value overwrites the earlier one.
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
          // A JSON null for is_card_done throws an exception naming both the property and the JSON
          // key.
          isCardDone = isCardDoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCardDone",
              "is_card_done", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          collapsedLabel = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          expandedLabel = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          cardUserStatus = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          cardType = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has exactly bits 0–6 clear, meaning all seven keys appeared; if the JSON lacked
    // image, bit 4 (0x10) stays set, the mask is 0xffffff90, and the else branch runs.
    if (mask == 0xffffff80.toInt()) {
      // Every field was read, so the primary constructor can be called directly
      return CardInfo(
          isCardDone = isCardDone!!,
          label = label,
          collapsedLabel = collapsedLabel,
          expandedLabel = expandedLabel,
          image = image!!,
          cardUserStatus = cardUserStatus,
          cardType = cardType
      )
    } else {
      // Reflection fallback
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          CardInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // In Kotlin's synthetic defaults constructor, each still-set mask bit makes that parameter
      // take its declared default, and the trailing null fills the DEFAULT_CONSTRUCTOR_MARKER
      // slot.
      return constructor.newInstance(
          isCardDone,
          label,
          collapsedLabel,
          expandedLabel,
          image,
          cardUserStatus,
          cardType,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CardInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_card_done")
    isCardDoneAdapter.toJson(writer, value.isCardDone)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("collapsed_label")
    stringAdapter.toJson(writer, value.collapsedLabel)
    writer.name("expanded_label")
    stringAdapter.toJson(writer, value.expandedLabel)
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("card_user_status")
    stringAdapter.toJson(writer, value.cardUserStatus)
    writer.name("card_type")
    stringAdapter.toJson(writer, value.cardType)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact length of "GeneratedJsonAdapter(CardInfo)", which is 21 + 8 + 1
   * characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CardInfo").append(')')
  }
}

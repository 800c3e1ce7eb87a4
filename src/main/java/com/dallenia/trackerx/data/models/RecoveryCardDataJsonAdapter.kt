/*
 * Converts RecoveryCardData to and from JSON with Moshi. fromJson walks the object's names and
 * matches each against the options table by index. It reads the value with a delegate adapter for
 * that type and clears one mask bit per property seen. If all eight were present, it calls the
 * primary constructor directly. Otherwise it finds and caches the Kotlin defaults constructor and
 * passes the mask, so missing properties take their declared defaults. toJson writes all eight
 * names in a fixed order. The delegate adapters and the cached constructor are fields shared by
 * every call on this instance.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class RecoveryCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<RecoveryCardData>() {
  /**
   * selectName returns indices 0..7 in this order, so the order must stay in step with the when
   * branches in fromJson.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("id", "is_skippable",
      "total_count", "marked_count", "label", "is_collapsed", "card_info", "question_data")

  /**
   * The boxed Int type lets a JSON null id read as null.
   */
  @JvmField
  public val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  @JvmField
  public val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSkippable")

  /**
   * A single String adapter serves total_count, marked_count and label.
   */
  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "totalCount")

  @JvmField
  public val cardInfoAdapter: JsonAdapter<CardInfo?> = moshi.adapter(CardInfo::class.java,
      emptySet(), "cardInfo")

  @JvmField
  public val questionDataAdapter: JsonAdapter<RecoveryCardData.QuestionData?> =
      moshi.adapter(RecoveryCardData.QuestionData::class.java, emptySet(), "questionData")

  @Volatile
  @JvmField
  public var constructorCache: Constructor<RecoveryCardData>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "RecoveryCardData" + ")"
  }

  override fun fromJson(reader: JsonReader): RecoveryCardData {
    reader.beginObject()
    var id: Int? = null
    // These starting values are placeholders: when a property is absent, its mask bit stays set
    // and the constructor ignores the value passed in.
    var isSkippable: Boolean? = false
    var totalCount: String? = null
    var markedCount: String? = null
    var label: String? = null
    var isCollapsed: Boolean? = false
    var cardInfo: CardInfo? = null
    var questionData: RecoveryCardData.QuestionData? = null
    // Each bit that is cleared marks a property that was present in the JSON.
    var mask = -1
     while (reader.hasNext()) {
      // selectName returns -1 for names not in options; those name/value pairs are skipped, so
      // unknown keys do not fail parsing.
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        id = idAdapter.fromJson(reader)
        mask = mask and 1.inv()
      }
      1 -> {
        isSkippable = booleanAdapter.fromJson(reader)
        // isSkippable is non-null, so a JSON null becomes the exception built by
        // Util.unexpectedNull instead of being stored.
        if (isSkippable == null) {
          val message = Util.unexpectedNull("isSkippable", "is_skippable", reader)
          throw message
        }
        mask = mask and 2.inv()
      }
      2 -> {
        totalCount = stringAdapter.fromJson(reader)
        mask = mask and 4.inv()
      }
      3 -> {
        markedCount = stringAdapter.fromJson(reader)
        mask = mask and 8.inv()
      }
      4 -> {
        label = stringAdapter.fromJson(reader)
        mask = mask and 0x10.inv()
      }
      5 -> {
        isCollapsed = booleanAdapter.fromJson(reader)
        if (isCollapsed == null) {
          val message = Util.unexpectedNull("isCollapsed", "is_collapsed", reader)
          throw message
        }
        mask = mask and 0x20.inv()
      }
      6 -> {
        cardInfo = cardInfoAdapter.fromJson(reader)
        mask = mask and 0x40.inv()
      }
      7 -> {
        questionData = questionDataAdapter.fromJson(reader)
        mask = mask and 0x80.inv()
      }
      else -> {}
      }
    }
    reader.endObject()
    // 0xFFFFFF00 means bits 0..7 were all cleared, so every property appeared. The !! below are
    // then on Booleans already checked non-null.
    if (mask == 0xFFFFFF00.toInt()) {
      return RecoveryCardData(
      id,
      isSkippable!!,
      totalCount,
      markedCount,
      label,
      isCollapsed!!,
      cardInfo,
      questionData
      )
    }
    // Some properties were missing: use the synthetic defaults constructor with the mask.
    var localConstructor: Constructor<RecoveryCardData>? = constructorCache
    if (localConstructor == null) {
      // The parameter types mirror the primary constructor, followed by an Int mask and the
      // default-constructor marker. The list must be kept in step with the class's parameters.
      localConstructor = RecoveryCardData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
      Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
      Boolean::class.javaPrimitiveType, CardInfo::class.java,
      RecoveryCardData.QuestionData::class.java, Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorCache = localConstructor
    }
    // For example, JSON with only id and label gives mask -1 and ~1 and ~0x10 = 0xFFFFFFEE. Bits
    // 1, 2, 3, 5, 6 and 7 stay set, so both Booleans become false and the other four become null
    // from their declared defaults. The marker argument is null.
    return localConstructor.newInstance(
    id,
    isSkippable,
    totalCount,
    markedCount,
    label,
    isCollapsed,
    cardInfo,
    questionData,
    mask,
    null)
  }

  override fun toJson(writer: JsonWriter, value_: RecoveryCardData?) {
    // The root value must be non-null; callers that need null support wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in the same order as options, and each property goes to its adapter even
    // when it is null.
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("is_skippable")
    booleanAdapter.toJson(writer, value_.isSkippable)
    writer.name("total_count")
    stringAdapter.toJson(writer, value_.totalCount)
    writer.name("marked_count")
    stringAdapter.toJson(writer, value_.markedCount)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("is_collapsed")
    booleanAdapter.toJson(writer, value_.isCollapsed)
    writer.name("card_info")
    cardInfoAdapter.toJson(writer, value_.cardInfo)
    writer.name("question_data")
    questionDataAdapter.toJson(writer, value_.questionData)
    writer.endObject()
  }
}

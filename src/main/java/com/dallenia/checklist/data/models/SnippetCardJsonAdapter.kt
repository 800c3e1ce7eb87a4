/*
 * Converts SnippetCard to and from a JSON object with snake_case keys through Moshi. fromJson
 * reads keys in any order, skips unknown ones, and clears one bit of a mask for each recognised
 * key. The mask then picks the plain constructor or a reflective call to the defaults constructor,
 * which is looked up once and cached. toJson writes all four keys in a fixed order.
 */
package com.dallenia.checklist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SnippetCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SnippetCard>() {
  /**
   * The order of these strings sets the indexes that selectName returns, so index 0 is
   * user_stage_number through index 3 for duration_value; reordering them means reordering the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_stage_number",
      "visible_week", "duration_type", "duration_value")

  private val userStageNumberAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "userStageNumber")

  /**
   * One nullable String adapter serves both visible_week and duration_type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "visibleWeek")

  private val durationValueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "durationValue")

  @Volatile
  private var constructorRef: Constructor<SnippetCard>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SnippetCard").append(')') }

  public override fun fromJson(reader: JsonReader): SnippetCard {
    var userStageNumberValue: Int = 0
    var visibleWeekValue: String? = null
    var durationTypeValue: String? = null
    var durationValueValue: Int? = null
    // Starts with every bit set; bits 0 to 3 stand for the four constructor parameters in order,
    // and a bit is cleared when its key is read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A missing user_stage_number keeps its bit and gets the constructor default, but an
          // explicit null fails here.
          userStageNumberValue = userStageNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userStageNumber",
              "user_stage_number", reader)
          mask0 = mask0 and (0xfffffffe.toInt())
        }
        1 -> {
          visibleWeekValue = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd.toInt())
        }
        2 -> {
          durationTypeValue = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffb.toInt())
        }
        3 -> {
          durationValueValue = durationValueAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffff7.toInt())
        }
      }
    }
    reader.endObject()
    // Example: all four keys present leave 0xfffffff0 and take this branch; with only
    // user_stage_number present the mask is 0xfffffffe, so reflection runs and bits 1 to 3 make
    // those parameters take their declared defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SnippetCard(
          userStageNumber = userStageNumberValue,
          visibleWeek = visibleWeekValue,
          durationType = durationTypeValue,
          durationValue = durationValueValue
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST", "RedundantArrayCopy")
      val localConstructor: Constructor<SnippetCard> = this.constructorRef ?:
          SnippetCard::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the defaults constructor signature: the four values, the mask, then null
      // for the marker parameter.
      return localConstructor.newInstance(
          userStageNumberValue,
          visibleWeekValue,
          durationTypeValue,
          durationValueValue,
          mask0,
          
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SnippetCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and nullable fields are passed to their
    // adapters even when null.
    writer.beginObject()
    writer.name("user_stage_number")
    userStageNumberAdapter.toJson(writer, value_.userStageNumber)
    writer.name("visible_week")
    stringAdapter.toJson(writer, value_.visibleWeek)
    writer.name("duration_type")
    stringAdapter.toJson(writer, value_.durationType)
    writer.name("duration_value")
    durationValueAdapter.toJson(writer, value_.durationValue)
    writer.endObject()
  }
}

/*
 * Moshi adapter for TrimesterDurationResponse using its four snake_case keys. fromJson records in
 * a bit mask which keys it saw. When all four keys appear, it calls the primary constructor.
 * Otherwise it reflectively calls the Kotlin defaults constructor, so absent properties take their
 * declared defaults. That constructor is looked up once and cached in constructorRef. toJson
 * writes all four keys in a fixed order and passes null values to the adapters unchanged.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TrimesterDurationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrimesterDurationResponse>() {
  /**
   * The index order here must match when branches 0 to 3 and the mask bit each one clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "days_left", "due_date",
      "is_due_date_editable")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDueDateEditable")

  @Volatile
  private var constructorRef: Constructor<TrimesterDurationResponse>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TrimesterDurationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TrimesterDurationResponse {
    var title: String? = null
    var daysLeft: String? = null
    var dueDate: String? = null
    var isDueDateEditable: Boolean? = null
    // All bits set means no key seen yet, and each key found clears its own bit. For example,
    // seeing only title leaves -2, which is bit 0 cleared.
    var mask = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          daysLeft = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          dueDate = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          isDueDateEditable = booleanAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0 to 3 are all cleared, meaning every key appeared. If only
    // is_due_date_editable is missing, mask is 0xfffffff8 (-8) and the defaults path runs.
    if (mask == 0xfffffff0.toInt()) {
      return TrimesterDurationResponse(
        title = title,
        daysLeft = daysLeft,
        dueDate = dueDate,
        isDueDateEditable = isDueDateEditable
      )
    }
    // Some fields were absent: use the synthetic defaults constructor, cached after first lookup.
    val localConstructor: Constructor<TrimesterDurationResponse> = this.constructorRef ?:
        TrimesterDurationResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in mask tell the constructor which arguments to replace with defaults, so a missing
    // is_due_date_editable becomes false. An explicit JSON null clears the bit and stays null. The
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(title, daysLeft, dueDate, isDueDateEditable,
        mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: TrimesterDurationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("days_left")
    stringAdapter.toJson(writer, value_.daysLeft)
    writer.name("due_date")
    stringAdapter.toJson(writer, value_.dueDate)
    writer.name("is_due_date_editable")
    booleanAdapter.toJson(writer, value_.isDueDateEditable)
    writer.endObject()
  }
}

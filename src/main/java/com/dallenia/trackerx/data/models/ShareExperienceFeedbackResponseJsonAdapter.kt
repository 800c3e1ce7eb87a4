/*
 * Converts ShareExperienceFeedbackResponse to and from JSON for Moshi. fromJson matches each key
 * to an index in options and keeps a bitmask of which of the four properties appeared. If all four
 * appeared, it calls the constructor directly. Otherwise it calls the synthetic defaults
 * constructor, looked up once by reflection and cached, so any missing property keeps its declared
 * default. toJson always writes all four keys in a fixed order, passing nulls to stringAdapter.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareExperienceFeedbackResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShareExperienceFeedbackResponse>() {
  /**
   * The index of each name here is the branch number in fromJson and the bit cleared in mask0, so
   * these three must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("babyBorn", "loss_date", "userId",
      "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "babyBorn")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<ShareExperienceFeedbackResponse>? = null

  override fun fromJson(reader: JsonReader): ShareExperienceFeedbackResponse {
    var result: ShareExperienceFeedbackResponse? = null
    // This 0 never reaches the object on its own: if userId is absent, bit 2 stays set, and the
    // defaults constructor uses -1 instead.
    var userId: Int? = 0
    reader.beginObject()
    // All bits start set, and each property that is read clears its own bit; a set bit later means
    // "use the default".
    var mask0 = -1
    var babyBorn: String? = null
    var loss_date: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          babyBorn = stringAdapter.fromJson(reader)
          // Clears bit 0 for babyBorn; a JSON null still counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          loss_date = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for userId throws, because the property is a non-null Int and
          // cannot take null.
          userId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userId", "userId", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips both the unknown key and its value so the reader stays positioned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0–3 are all cleared, so every key was seen. With only babyBorn and
    // userId present, mask0 is 0xfffffffa, and the defaults path runs instead.
    if (mask0 == 0xfffffff0.toInt()) {
      result = ShareExperienceFeedbackResponse(
          babyBorn = babyBorn,
          lossDate = loss_date,
          userId = userId!!,
          type = type)
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = constructorRef
      if (constructor == null) {
        // The signature is the four property types, then the int mask, then the marker type that
        // Kotlin adds to default-argument constructors.
        constructor =
            ShareExperienceFeedbackResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // The mask tells the constructor which arguments to replace with defaults; the marker
      // argument is passed as null.
      result = constructor.newInstance(babyBorn, loss_date, userId, type, mask0, null)
    }
    return result
  }

  /**
   * A null value is rejected here; callers that need null output must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ShareExperienceFeedbackResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("babyBorn")
    stringAdapter.toJson(writer, value_.babyBorn)
    writer.name("loss_date")
    stringAdapter.toJson(writer, value_.lossDate)
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 53 is only a capacity hint for the builder.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ShareExperienceFeedbackResponse").append(')') }
}

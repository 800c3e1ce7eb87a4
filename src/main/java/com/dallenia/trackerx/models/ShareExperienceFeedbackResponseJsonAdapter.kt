/*
 * Reads and writes ShareExperienceFeedbackResponse as a JSON object with the keys babyBorn,
 * loss_date, userId and type. fromJson records in a bit mask which keys appeared. When any key is
 * missing, it builds the object through a cached reflective constructor so the data class defaults
 * apply. toJson writes every key in a fixed order.
 */
package com.dallenia.trackerx.models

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
   * The order of these keys fixes the indexes that selectName returns, which the when branches in
   * fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("babyBorn",
      "loss_date", "userId", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "babyBorn")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<ShareExperienceFeedbackResponse>? = null

  override fun fromJson(reader: JsonReader): ShareExperienceFeedbackResponse {
    var babyBorn: String? = null
    var lossDate: String? = null
    // Only a placeholder: if userId never appears, its mask bit stays set and the constructor
    // default of -1 is used instead of this 0.
    var userId: Int = 0
    var type: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          babyBorn = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          lossDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A JSON null for userId raises an error, since the field is a non-null Int.
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All bits start set and each key read clears its own bit, so this value means all four keys
    // were present. For example, seeing only userId leaves the mask at 0xfffffffb, so babyBorn,
    // lossDate and type take their defaults of null.
    if (mask0 == 0xfffffff0.toInt()) {
      return ShareExperienceFeedbackResponse(babyBorn, lossDate, userId, type)
    } else {
      val localConstructor: Constructor<ShareExperienceFeedbackResponse> =
          this.constructorRef ?: ShareExperienceFeedbackResponse::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Cached after the first lookup so later decodes skip the reflective search.
              this.constructorRef = it }
      return localConstructor.newInstance(babyBorn, lossDate, userId, type, mask0, null)
    }
  }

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

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ShareExperienceFeedbackResponse")
      append(')') }
}

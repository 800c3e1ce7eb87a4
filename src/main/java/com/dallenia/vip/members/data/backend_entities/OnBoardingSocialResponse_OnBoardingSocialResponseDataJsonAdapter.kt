/*
 * Converts the nested onboarding payload, eight string fields, to and from JSON. One shared String
 * adapter reads every key, and a JSON null for any key that is present throws instead of being
 * stored. Each field owns one bit of a mask that is cleared when its key is read. When all eight
 * keys are seen, the primary constructor is used. Otherwise the missing values go as null to
 * Kotlin's default-arguments constructor, found once by reflection and cached. toJson always
 * writes all eight keys in the same fixed order.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class OnBoardingSocialResponse_OnBoardingSocialResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnBoardingSocialResponse.OnBoardingSocialResponseData>() {
  /**
   * The position of each name is both its selectName index and its mask bit: message is bit 0,
   * info bit 1, and so on up to status at bit 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "info", "button_text",
      "button_color", "target_id", "target", "feedback_icon", "status")

  /**
   * One String adapter is shared by all eight fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Filled on the first fromJson call that lacks at least one key, then reused.
   */
  @Volatile
  private var constructorRef:
      Constructor<OnBoardingSocialResponse.OnBoardingSocialResponseData>? = null

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("OnBoardingSocialResponse.OnBoardingSocialResponseData").append(')') }

  override fun fromJson(reader: JsonReader): OnBoardingSocialResponse.OnBoardingSocialResponseData {
    var message: String? = null
    var info: String? = null
    var buttonText: String? = null
    var buttonColor: String? = null
    var targetId: String? = null
    var target: String? = null
    var feedbackIcon: String? = null
    var status: String? = null
    // Starts as all ones; each key read clears its own bit, so any bit still set marks a key that
    // never arrived.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws the exception built by Util.unexpectedNull, which names the
          // property and the JSON key.
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
          // 0xfffffffd clears bit 1, the info bit.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button_text",
              "button_text", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          buttonColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button_color",
              "button_color", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
              "target_id", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
              reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          feedbackIcon = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("feedback_icon", "feedback_icon", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          // 0xffffff7f clears bit 7, so after all eight keys only the low byte is zero.
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // Example: all keys present gives 0xffffff00 and the direct call. If only "status" is missing,
    // the mask is 0xffffff80 and the else branch runs.
    if (mask == 0xffffff00.toInt()) {
      // Each !! holds here because a bit is cleared only after a non-null string was stored in
      // that variable.
      return OnBoardingSocialResponse.OnBoardingSocialResponseData(
          message!!,
          info!!,
          buttonText!!,
          buttonColor!!,
          targetId!!,
          target!!,
          feedbackIcon!!,
          status!!)
    } else {
      // Looks up the constructor taking eight Strings, the Int mask and DefaultConstructorMarker,
      // and caches it in constructorRef.
      val localConstructor = constructorRef ?:
          OnBoardingSocialResponse.OnBoardingSocialResponseData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java)
          .also { constructorRef = it }
      // Missing fields are passed as null. The constructor uses the declared default for every
      // parameter whose bit is still set in mask.
      return localConstructor.newInstance(
          message,
          info,
          buttonText,
          buttonColor,
          targetId,
          target,
          feedbackIcon,
          status,
          mask,
          null)
    }
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: OnBoardingSocialResponse.OnBoardingSocialResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written in the same order as options, whether or not they were present
    // when read.
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("info")
    stringAdapter.toJson(writer, value_.info)
    writer.name("button_text")
    stringAdapter.toJson(writer, value_.buttonText)
    writer.name("button_color")
    stringAdapter.toJson(writer, value_.buttonColor)
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.targetId)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("feedback_icon")
    stringAdapter.toJson(writer, value_.feedbackIcon)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}

/*
 * Converts WidgetResponse to and from a JSON object with eight string keys, all handled by one
 * Moshi string adapter. fromJson matches each key against options, stores the value and clears
 * that key's bit in a mask; unknown keys are skipped and JSON nulls are rejected. When every key
 * arrived it calls the plain constructor, otherwise a cached reflective constructor that receives
 * the mask so missing fields take their empty-string defaults. toJson writes all eight keys back
 * in the same order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetResponse>() {
  /**
   * A key's position in this list is the index selectName returns, and that index's branch in
   * fromJson clears bit 1 shl index; keep all three in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("left_img", "right_img",
      "sub_title", "text_color", "background_color", "target_url", "target", "title")

  /**
   * One string adapter serves all eight properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "leftImage")

  @Volatile
  private var constructorRef: Constructor<WidgetResponse>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WidgetResponse").append(')') }

  override fun fromJson(reader: JsonReader): WidgetResponse {
    var leftImage: String? = null
    var rightImage: String? = null
    var subTitle: String? = null
    var textColor: String? = null
    var bgColor: String? = null
    var targetUrl: String? = null
    var target: String? = null
    var title: String? = null
    // Starts with every bit set; bit n stays set while key n of options is missing, so after all
    // eight keys bits 0 to 7 are clear and the mask is -256 (0xFFFFFF00).
    var mask0 = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value; its bit is already clear, so the mask does not
    // change.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName does not consume an unmatched name, so the name is skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any key throws unexpectedNull naming the property and the JSON key,
          // instead of falling back to the empty-string default.
          leftImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftImage",
              "left_img", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          rightImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rightImage",
              "right_img", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle",
              "sub_title", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
              "text_color", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
              "background_color", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          targetUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetUrl",
              "target_url", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // -256 means every key arrived, so each local has been assigned and the casts below cannot
    // fail.
    if (mask0 == -256) {
      return WidgetResponse(
          leftImage = leftImage as String,
          rightImage = rightImage as String,
          subTitle = subTitle as String,
          textColor = textColor as String,
          bgColor = bgColor as String,
          targetUrl = targetUrl as String,
          target = target as String,
          title = title as String
      )
    } else {
      // Otherwise the mask marks the gaps, e.g. with target absent bit 0x40 stays set and mask0 is
      // -192; the constructor receives that mask and null as the marker argument, so
      // WidgetResponse's empty-string defaults fill the missing fields.
      val localConstructor = constructorRef
      return if (localConstructor == null) {
        // Looked up once and stored in the volatile constructorRef; a race between threads only
        // repeats the same lookup.
        val constructor = WidgetResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        constructor.newInstance(leftImage, rightImage, subTitle, textColor, bgColor, targetUrl,
            target, title, mask0, null)
      } else {
        localConstructor.newInstance(leftImage, rightImage, subTitle, textColor, bgColor, targetUrl,
            target, title, mask0, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: WidgetResponse?) {
    // Null values are rejected; callers that want a JSON null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are always written, in the same order as options, even when a value is the
    // empty-string default.
    writer.beginObject()
    writer.name("left_img")
    stringAdapter.toJson(writer, value.leftImage)
    writer.name("right_img")
    stringAdapter.toJson(writer, value.rightImage)
    writer.name("sub_title")
    stringAdapter.toJson(writer, value.subTitle)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.name("background_color")
    stringAdapter.toJson(writer, value.bgColor)
    writer.name("target_url")
    stringAdapter.toJson(writer, value.targetUrl)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}

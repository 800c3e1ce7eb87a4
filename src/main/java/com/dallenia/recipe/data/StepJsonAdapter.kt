/*
 * Converts Step to and from a JSON object with the keys step_number, image and description, all
 * read and written by one nullable string adapter. fromJson tracks in a bitmask which keys
 * appeared. If all three did, it calls Step directly; otherwise it passes the mask to the
 * default-argument constructor, which is looked up by reflection once and cached in the volatile
 * constructorRef.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StepJsonAdapter(moshi: Moshi) : JsonAdapter<Step>() {
  private val options: JsonReader.Options = JsonReader.Options.of("step_number", "image",
      "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "stepNumber")

  @Volatile
  private var constructorRef: Constructor<Step>? = null

  public override fun fromJson(reader: JsonReader): Step {
    var stepNumber: String? = null
    var image: String? = null
    var description: String? = null
    // Bits 0, 1 and 2 stand for step_number, image and description, and each bit is cleared when
    // its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          stepNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys present leaves 0xfffffff8. For example, {"image":"x"} leaves 0xfffffffd, so
    // stepNumber and description take their null defaults through the reflective constructor.
    return if (mask0 == 0xfffffff8.toInt()) {
      Step(
          stepNumber = stepNumber,
          image = image,
          description = description
      )
    } else {
      val localConstructor: Constructor<Step>? = constructorRef ?:
          Step::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor!!.newInstance(
          stepNumber,
          image,
          description,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Step?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("step_number")
    nullableStringAdapter.toJson(writer, value.stepNumber)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  /**
   * The capacity of 26 is the exact length of the result: 21 characters of prefix, 4 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Step").append(')')
  }
}

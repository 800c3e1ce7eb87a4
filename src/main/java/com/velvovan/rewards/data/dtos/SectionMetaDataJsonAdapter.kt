/*
 * Converts SectionMetaData to and from JSON with Moshi. Reading walks the object once and clears
 * one mask bit for each recognised key. The final mask then picks either the plain constructor or
 * a cached defaults constructor found by reflection. Writing emits the three keys in a fixed
 * order.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SectionMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionMetaData>() {
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("SectionMetaData")
      append(')')
  }

  /**
   * selectName returns positions in this list, so the when branches 0 to 2 in fromJson must keep
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "target_id",
      "question_id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "target")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "targetId")

  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<SectionMetaData>? = null


  public override fun fromJson(reader: JsonReader): SectionMetaData {
      var target : String? = null
      var targetId: Int? = null
      var questionId: String? = null
      // Starts with every bit set; bits 0, 1 and 2 stand for target, targetId and questionId and
      // are cleared when that key appears, even with a JSON null.
      var i  = -1

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            target = this.stringAdapter.fromJson(reader)
            i = i and 0x0001.inv()
          }
          1 -> {
            targetId = this.intAdapter.fromJson(reader)
            i = i and 0x0002.inv()
          }
          2 -> {
            questionId = this.stringAdapter.fromJson(reader)
            i = i and 0x0004.inv()
          }
        }
      }

    reader.endObject()

    // With only "target" present, i is 0xFFFFFFFE, so set bits 1 and 2 tell the defaults
    // constructor to fill targetId and questionId from their declared defaults.
    return if (i == 0xFFFFFFF8.toInt()) {
      SectionMetaData (
          target = target,
          targetId = targetId,
          questionId = questionId
      )
    } else {
      val constructorRef = this.constructorRef ?: SectionMetaData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructorRef.newInstance(
          target,
          targetId,
          questionId,
          i,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SectionMetaData?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("target")
      this.stringAdapter.toJson(writer, value_.target)
      writer.name("target_id")
      this.intAdapter.toJson(writer, value_.targetId)
      writer.name("question_id")
      this.stringAdapter.toJson(writer, value_.questionId)
      writer.endObject()
  }
}

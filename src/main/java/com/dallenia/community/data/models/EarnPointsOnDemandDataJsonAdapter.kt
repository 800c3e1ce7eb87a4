/*
 * Converts EarnPointsOnDemandData to and from JSON objects for Moshi, mapping the wire names
 * image, label, points, short_desc and task_type to constructor arguments. fromJson collects each
 * field into a local and clears one bit in a mask for each field seen. It then calls the plain
 * constructor when all five appeared, or otherwise the reflective defaults constructor. toJson
 * writes all five names in a fixed order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EarnPointsOnDemandDataJsonAdapter(moshi: Moshi) : JsonAdapter<EarnPointsOnDemandData>() {
  /**
   * Positions in this list are the indexes matched in fromJson, so reordering the names shifts
   * which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "label", "points",
      "short_desc", "task_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "taskImage")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "taskPoints")

  /**
   * Holds the defaults constructor after the first lookup for a partial object; volatile makes the
   * stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<EarnPointsOnDemandData>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("EarnPointsOnDemandData").append(')') }

  override fun fromJson(reader: JsonReader): EarnPointsOnDemandData {
    var taskImage: String? = null
    var taskTitle: String? = null
    var taskPoints: Int? = null
    var taskSubTitle: String? = null
    var taskType: String? = null
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value and clears the same bit again, so the last
      // occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          taskImage = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          taskTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          taskPoints = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          taskSubTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          taskType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 4 are all cleared only once all five names were read. For example, with only image
    // and points present the mask is 0xfffffffa, so the else branch runs and bits 1, 3 and 4 make
    // the constructor use defaults for label, short_desc and task_type.
    return if (mask == 0xffffffe0.toInt()) {
      EarnPointsOnDemandData(
          taskImage = taskImage,
          taskTitle = taskTitle,
          taskPoints = taskPoints,
          taskSubTitle = taskSubTitle,
          taskType = taskType
      )
    } else {
      val localConstructor: Constructor<EarnPointsOnDemandData> = this.constructorRef ?:
          EarnPointsOnDemandData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Integer::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // The trailing null fills the marker parameter that tells this constructor apart from the
      // primary one.
      localConstructor.newInstance(
          taskImage,
          taskTitle,
          taskPoints,
          taskSubTitle,
          taskType,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EarnPointsOnDemandData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.taskImage)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.taskTitle)
    writer.name("points")
    nullableIntAdapter.toJson(writer, value_.taskPoints)
    writer.name("short_desc")
    nullableStringAdapter.toJson(writer, value_.taskSubTitle)
    writer.name("task_type")
    nullableStringAdapter.toJson(writer, value_.taskType)
    writer.endObject()
  }
}

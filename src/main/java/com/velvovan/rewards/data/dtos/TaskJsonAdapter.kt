/*
 * Converts Task to and from a JSON object keyed label, points, image, task_type, short_desc and
 * meta. fromJson walks the object once, storing each known key's value and clearing a matching bit
 * in a mask. It then builds the Task with the plain constructor, or, when some key was absent,
 * through the Kotlin default-argument constructor found by reflection and cached. toJson writes
 * all six keys in a fixed order.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.data.TargetMetaData
import java.lang.reflect.Constructor

class TaskJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Task>() {
  /**
   * selectName returns an index into this list, and the when branches in fromJson depend on that
   * order.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("label", "points", "image",
      "task_type", "short_desc", "meta")

  @JvmField
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  @JvmField
  val metaAdapter: JsonAdapter<TargetMetaData?> =
      moshi.adapter(TargetMetaData::class.java, emptySet(), "meta")

  /**
   * Looked up on first need and then reused; racing threads may each look it up, and the last one
   * stored wins.
   */
  @Volatile
  @JvmField
  var cachedConstructor: Constructor<Task>? = null

  override fun fromJson(reader: JsonReader): Task {
    var label: String? = null
    var points: String? = null
    var image: String? = null
    var taskType: String? = null
    var shortDesc: String? = null
    var meta: TargetMetaData? = null
    // Starts with all bits set; bit n is cleared when the key at index n is read, even if its
    // value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          points = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          taskType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          shortDesc = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          meta = metaAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six low bits cleared gives 0xffffffc0, meaning every key was present and no default is
    // needed; JSON with only label and points leaves 0xfffffffc and takes the else branch.
    if (mask0 == 0xffffffc0.toInt()) {
      return Task(
          label = label,
          points = points,
          image = image,
          taskType = taskType,
          shortDesc = shortDesc,
          meta = meta
      )
    } else {
      val localConstructor = cachedConstructor ?:
          Task::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, TargetMetaData::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { cachedConstructor = it }
      // mask0 tells the constructor which parameters to replace with their declared defaults; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          label,
          points,
          image,
          taskType,
          shortDesc,
          meta,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Task?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("points")
    stringAdapter.toJson(writer, value_.points)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("task_type")
    stringAdapter.toJson(writer, value_.taskType)
    writer.name("short_desc")
    stringAdapter.toJson(writer, value_.shortDesc)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Task").append(')') }
}

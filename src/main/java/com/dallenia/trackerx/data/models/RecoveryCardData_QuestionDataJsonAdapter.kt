/*
 * Converts RecoveryCardData.QuestionData to and from JSON with Moshi, in the same way as the outer
 * card's adapter but for four properties. fromJson matches names by index and reads id with a
 * boxed Int adapter. One shared String adapter reads the three labels, and one mask bit is cleared
 * per property seen. A fully present object goes through the primary constructor. Otherwise the
 * cached Kotlin defaults constructor fills each missing property from its declared default, which
 * is null for all four.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class RecoveryCardData_QuestionDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecoveryCardData.QuestionData>() {
  /**
   * Indices 0..3 map to the when branches in fromJson, so adding a key also needs a new branch and
   * a new mask bit.
   */
  @JvmField
  public val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "question_label", "user_count_label")

  @JvmField
  public val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * This is cached after the first object with a missing property and shared across calls and
   * threads.
   */
  @Volatile
  @JvmField
  public var constructorCache: Constructor<RecoveryCardData.QuestionData>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "RecoveryCardData.QuestionData" + ")"
  }

  override fun fromJson(reader: JsonReader): RecoveryCardData.QuestionData {
    reader.beginObject()
    var id: Int? = null
    var title: String? = null
    var questionLabel: String? = null
    var userCountLabel: String? = null
    // Each bit that is cleared marks a property that was present in the JSON.
    var mask = -1
     while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        id = idAdapter.fromJson(reader)
        mask = mask and 1.inv()
      }
      1 -> {
        title = stringAdapter.fromJson(reader)
        mask = mask and 2.inv()
      }
      2 -> {
        questionLabel = stringAdapter.fromJson(reader)
        mask = mask and 4.inv()
      }
      3 -> {
        userCountLabel = stringAdapter.fromJson(reader)
        mask = mask and 8.inv()
      }
      else -> {}
      }
    }
    reader.endObject()
    // Only 0xFFFFFFF0 means bits 0..3 were all cleared. For example, JSON with just title gives
    // mask 0xFFFFFFFD and takes the defaults path, leaving id, questionLabel and userCountLabel
    // null.
    if (mask == 0xFFFFFFF0.toInt()) {
      return RecoveryCardData.QuestionData(
      id,
      title,
      questionLabel,
      userCountLabel
      )
    }
    // Some properties were missing: use the synthetic defaults constructor with the mask.
    var localConstructor: Constructor<RecoveryCardData.QuestionData>? = constructorCache
    if (localConstructor == null) {
      // The parameter types must match the four constructor parameters, followed by the Int mask
      // and the marker type.
      localConstructor = RecoveryCardData.QuestionData::class.java.getDeclaredConstructor(
      Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorCache = localConstructor
    }
    // The mask tells the constructor which of the passed values to replace with defaults; the
    // trailing null fills the marker slot.
    return localConstructor.newInstance(
    id,
    title,
    questionLabel,
    userCountLabel,
    mask,
    null)
  }

  override fun toJson(writer: JsonWriter, value_: RecoveryCardData.QuestionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("question_label")
    stringAdapter.toJson(writer, value_.questionLabel)
    writer.name("user_count_label")
    stringAdapter.toJson(writer, value_.userCountLabel)
    writer.endObject()
  }
}

/*
 * Converts SearchResultFeedback to and from JSON with Moshi, mapping each snake_case key to its
 * property. Reading gathers each known key into a local, ignores unknown keys and tracks in a bit
 * mask which keys were seen. If all eleven keys appear, it calls the primary constructor.
 * Otherwise it calls Kotlin's defaults constructor by reflection, so missing properties get their
 * declared defaults. Writing emits all eleven keys in a fixed order, and the reflected constructor
 * is cached in a volatile field for later calls.
 */
package com.dallenia.community.data.dtos.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultFeedbackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResultFeedback>() {
  /**
   * Order matters: selectName returns the index of the matched name in this list, and the when
   * branches in fromJson are keyed by those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_type",
      "content_sub_type", "content", "thumb_status", "message", "user_id", "user_stage",
      "user_stage_no", "updated_at", "created_at", "id")

  /**
   * One adapter instance serves all nine nullable string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "contentType")

  /**
   * Used only for message and userId, whose Kotlin types are non-null; fromJson turns a JSON null
   * from it into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<SearchResultFeedback>? = null

  /**
   * 42 is the exact length of the text: 21 characters for the prefix, 20 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString (42){
      append("GeneratedJsonAdapter(").append("SearchResultFeedback").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchResultFeedback {
    var constructor = constructorRef
    var contentType: String? = null
    var contentSubType: String? = null
    var content: String? = null
    var thumbStatus: String? = null
    var message: String? = null
    var userId: String? = null
    var userStage: String? = null
    var userStageNo: String? = null
    var updatedAt: String? = null
    var createdAt: String? = null
    var id: String? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          contentSubType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          thumbStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // A JSON null here is rejected, not replaced by the default "0"; only a missing key gets
          // the default.
          message = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("message", "message", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          userStage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          userStageNo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown keys are consumed together with their values, so extra server fields do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has its low eleven bits cleared, meaning every key was present. The null checks
    // in branches 4 and 5 ensure message and userId are non-null, so the !! below cannot throw.
    if (mask0 == 0xfffff800.toInt()) {
        return SearchResultFeedback(contentType, contentSubType, content, thumbStatus, message!!,userId!!,
            userStage,userStageNo,updatedAt,createdAt,id
            )
    } else {
      // Example: JSON holding only "id" leaves mask0 at 0xfffffbff, so this path runs. The
      // defaults constructor then sets message to "0", userId to "" and the other fields to null.
      // Its parameters are the eleven strings, then the Int mask, then the marker.
      if (constructor == null) {
        constructor = SearchResultFeedback::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // The trailing null fills the marker slot; each set bit in mask0 makes the constructor
      // ignore the passed value and use the default.
      val result = constructor.newInstance(contentType, contentSubType, content, thumbStatus, message, userId,
          userStage,userStageNo,updatedAt,createdAt,id, mask0, null)
      return result
    }
  }


  override fun toJson(writer: JsonWriter, value_: SearchResultFeedback?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Null properties still go through nullableStringAdapter, so whether their keys appear depends
    // on how the writer handles nulls.
    writer.beginObject()
    writer.name("content_type")
    nullableStringAdapter.toJson(writer, value_.contentType)
    writer.name("content_sub_type")
    nullableStringAdapter.toJson(writer, value_.contentSubType)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("thumb_status")
    nullableStringAdapter.toJson(writer, value_.thumbStatus)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("user_stage")
    nullableStringAdapter.toJson(writer, value_.userStage)
    writer.name("user_stage_no")
    nullableStringAdapter.toJson(writer, value_.userStageNo)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}

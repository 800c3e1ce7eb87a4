/*
 * Converts Anonymous to and from JSON objects keyed post_question, post_reply and post_comment,
 * using one shared nullable adapter for all three values. While reading, it clears one bit of a
 * mask for each key it sees. If all three keys arrived, it calls the normal constructor. Otherwise
 * it looks up the synthetic defaults constructor once, caches it, and passes the mask so that
 * absent fields take their declared null defaults. Writing always emits all three keys.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnonymousJsonAdapter(
  moshi: Moshi
): JsonAdapter<Anonymous>() {

  /**
   * Index order matches the when branches in fromJson: 0 is question, 1 is reply, 2 is comment.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("post_question", "post_reply",
      "post_comment")

  private val nullableAnonymousPostConfigurationAdapter: JsonAdapter<AnonymousPostConfiguration?> =
      moshi.adapter(AnonymousPostConfiguration::class.java, emptySet(), "postQuestion")

  /**
   * Volatile so that a constructor found on one thread is seen by others; a race only repeats the
   * reflective lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<Anonymous>? = null

  override fun fromJson(reader: JsonReader): Anonymous {
    // Starts with all bits set, and bit 0, 1 or 2 is cleared when question, reply or comment is
    // read. Example: only post_reply present gives 0xfffffffd, which is not 0xfffffff8, so the
    // defaults-constructor path runs.
    var mask0 = -1
    var postQuestion: AnonymousPostConfiguration? = null
    var postReply: AnonymousPostConfiguration? = null
    var postComment: AnonymousPostConfiguration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed and ignored, so extra fields in the JSON do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          postQuestion = nullableAnonymousPostConfigurationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          postReply = nullableAnonymousPostConfigurationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          postComment = nullableAnonymousPostConfigurationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were present in the JSON
      Anonymous(
          postQuestion = postQuestion,
          postReply = postReply,
          postComment = postComment
      )
    } else {
      // The synthetic defaults constructor fills in the absent parameters
      @Suppress("UNCHECKED_CAST")
      val  localConstructor: Constructor<Anonymous> = this.cachedConstructor ?:
          Anonymous::class.java.getDeclaredConstructor(AnonymousPostConfiguration::class.java,
          AnonymousPostConfiguration::class.java, AnonymousPostConfiguration::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          postQuestion,
          postReply,
          postComment,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Anonymous?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("post_question")
    nullableAnonymousPostConfigurationAdapter.toJson(writer, value.postQuestion)
    writer.name("post_reply")
    nullableAnonymousPostConfigurationAdapter.toJson(writer, value.postReply)
    writer.name("post_comment")
    nullableAnonymousPostConfigurationAdapter.toJson(writer, value.postComment)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Anonymous").append(')')}
}

/*
 * Converts ParentTownPoll to and from a JSON object whose ten keys are the snake_case names in
 * options. fromJson walks the object once and dispatches each key by its index in options to one
 * of three shared adapters for Int, nullable String and Double values, clearing a mask bit for
 * every key seen. If all ten keys were seen it calls the constructor directly. Otherwise it passes
 * the values and the mask to the synthetic default-arguments constructor, which it looks up by
 * reflection and caches. toJson writes every property under its JSON name in a fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownPollJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownPoll>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "poll_id", "created_at",
      "user_choice", "choice_id", "message", "votes", "choice_image_ap", "percentage", "image")

  /**
   * One adapter serves all five Int properties; likewise stringAdapter serves the three String
   * properties and doubleAdapter the two Double ones.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "created_at")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "choiceImageAp")

  @Volatile
  private var constructorRef: Constructor<ParentTownPoll>? = null

  override fun fromJson(reader: JsonReader): ParentTownPoll {
    var id: Int? = 0
    var pollId: Int? = 0
    var created_at: String? = null
    var userChoice: Int? = 0
    var choiceId: Int? = 0
    var message: String? = null
    var votes: Int? = 0
    var choiceImageAp: Double? = 0.0
    var percentage: Double? = 0.0
    var image: String? = null
    // Bit n (0x1 for id up to 0x200 for image) stays set while key n is missing and tells the
    // constructor to use that property's default; a repeated key simply overwrites the earlier
    // value.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null numeric property throws through Util.unexpectedNull, naming
          // both the property and the JSON key; the String cases below accept null instead.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          pollId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pollId", "poll_id",
              reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          created_at = stringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          userChoice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userChoice",
              "user_choice", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          choiceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceId",
              "choice_id", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          message = stringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          votes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("votes", "votes",
              reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          choiceImageAp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceImageAp",
              "choice_image_ap", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          percentage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentage",
              "percentage", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          image = stringAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value unread; skipValue consumes it, nested objects
          // included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with the low ten bits cleared. If, say, message and image were absent, bits 0x20
    // and 0x200 stay set, mask is -480, and the reflective path runs.
    if (mask == -1024) {
      @Suppress("UNCHECKED_CAST")
      return ParentTownPoll(
          id = id as Int,
          pollId = pollId as Int,
          created_at = created_at,
          userChoice = userChoice as Int,
          choiceId = choiceId as Int,
          message = message,
          votes = votes as Int,
          choiceImageAp = choiceImageAp as Double,
          percentage = percentage as Double,
          image = image
      )
    }
    // The parameter types follow the property order, then the Int mask and the marker type;
    // getDeclaredConstructor throws NoSuchMethodException if no constructor has exactly this
    // signature.
    val localConstructorRef = this.constructorRef
        ?: ParentTownPoll::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructorRef.newInstance(
        id,
        pollId,
        created_at,
        userChoice,
        choiceId,
        message,
        votes,
        choiceImageAp,
        percentage,
        image,
        mask,
        null
    )
  }

  /**
   * Null String properties are still handed to the writer; whether their key then appears depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ParentTownPoll?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("poll_id")
    intAdapter.toJson(writer, value_.pollId)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.name("user_choice")
    intAdapter.toJson(writer, value_.userChoice)
    writer.name("choice_id")
    intAdapter.toJson(writer, value_.choiceId)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("votes")
    intAdapter.toJson(writer, value_.votes)
    writer.name("choice_image_ap")
    doubleAdapter.toJson(writer, value_.choiceImageAp)
    writer.name("percentage")
    doubleAdapter.toJson(writer, value_.percentage)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ParentTownPoll").append(')') }
}

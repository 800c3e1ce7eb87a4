/*
 * Reads and writes BlockLevelData as a JSON object with optional "allowed" and "message" keys,
 * passing each value to a Moshi adapter for Boolean or TapMessage.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlockLevelDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlockLevelData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allowed", "message")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can be read rather than failing as a
   * primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "allowed")

  private val nullableTapMessageAdapter: JsonAdapter<TapMessage?> =
      moshi.adapter(TapMessage::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BlockLevelData").append(')') }

  /**
   * Absent keys leave their locals null, which matches the constructor defaults, so no mask is
   * tracked. If a key repeats, the last value read wins.
   */
  override fun fromJson(reader: JsonReader): BlockLevelData {
    var allowed: Boolean? = null
    var message: TapMessage? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> allowed = nullableBooleanAdapter.fromJson(reader)
        1 -> message = nullableTapMessageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BlockLevelData(
        allowed = allowed,
        message = message
    )
  }

  /**
   * Writes both keys on every call in a fixed order, whether or not they are null.
   */
  override fun toJson(writer: JsonWriter, value_: BlockLevelData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed")
    nullableBooleanAdapter.toJson(writer, value_.allowed)
    writer.name("message")
    nullableTapMessageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}

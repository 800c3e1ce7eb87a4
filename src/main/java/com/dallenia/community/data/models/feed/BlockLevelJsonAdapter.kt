/*
 * Reads and writes BlockLevel as a JSON object whose "data" key maps to the blockLevelData
 * property, handing the nested object to the BlockLevelData adapter obtained from Moshi.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlockLevelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlockLevel>() {
  /**
   * Index 1 from selectName stands for "data", which toJson also writes, so the JSON name differs
   * from the property name in both directions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "level")

  private val nullableBlockLevelDataAdapter: JsonAdapter<BlockLevelData?> =
      moshi.adapter(BlockLevelData::class.java, emptySet(), "blockLevelData")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BlockLevel").append(')') }

  /**
   * Every local starts null, the same as the constructor defaults, so a missing key and an
   * explicit JSON null give the same result.
   */
  override fun fromJson(reader: JsonReader): BlockLevel {
    var level: String? = null
    var blockLevelData: BlockLevelData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> level = nullableStringAdapter.fromJson(reader)
        1 -> blockLevelData = nullableBlockLevelDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BlockLevel(
        level = level,
        blockLevelData = blockLevelData
    )
  }

  /**
   * Throws on a null BlockLevel instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: BlockLevel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    nullableStringAdapter.toJson(writer, value_.level)
    writer.name("data")
    nullableBlockLevelDataAdapter.toJson(writer, value_.blockLevelData)
    writer.endObject()
  }
}

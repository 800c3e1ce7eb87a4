/*
 * Converts RewardSubmitInfo to and from a JSON object with three string keys and a "data" array.
 * fromJson walks the object once, and the options table routes each key either to a String adapter
 * or to a list adapter. Both adapters come from the same Moshi instance, which decides how each
 * RewardSubmitInfoData element is read. Unknown keys are skipped and absent ones stay null. toJson
 * writes all four keys in a fixed order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RewardSubmitInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RewardSubmitInfo>() {
  /**
   * Indices 0 to 3 match the when branches in fromJson. The JSON key "data" fills the
   * rewardSubmitInfoData property, so the JSON name and the property name differ.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "target_action_title",
      "target_url", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * The type is built as List<RewardSubmitInfoData> so that Moshi can find the element adapter.
   * Passing List::class.java alone would lose the element type.
   */
  private val rewardSubmitInfoDataAdapter: JsonAdapter<List<RewardSubmitInfoData>> =
      moshi.adapter<List<RewardSubmitInfoData>>(Types.newParameterizedType(List::class.java,
      RewardSubmitInfoData::class.java), emptySet(), "rewardSubmitInfoData")

  @Suppress("DEPRECATION", "NullAnnotationTypeMismatch")
  override
      fun fromJson(reader: JsonReader): RewardSubmitInfo {
    reader.beginObject()
    var title: String? = null
    var targetActionTitle: String? = null
    var targetUrl: String? = null
    var rewardSubmitInfoData: List<RewardSubmitInfoData>? = null
    // If a key appears twice, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> targetActionTitle = stringAdapter.fromJson(reader)
        2 -> targetUrl = stringAdapter.fromJson(reader)
        3 -> rewardSubmitInfoData = rewardSubmitInfoDataAdapter.fromJson(reader)
        -1 -> {
          // An unmatched key needs both skip calls. Otherwise its value would be read as the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are passed as null. No field is checked for presence here.
    return RewardSubmitInfo(
        title = title,
        targetActionTitle = targetActionTitle,
        targetUrl = targetUrl,
        rewardSubmitInfoData = rewardSubmitInfoData
    )
  }

  override fun toJson(writer: JsonWriter, value: RewardSubmitInfo?) {
    // Writing a null object fails at once. Callers that may hold null must wrap the adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("target_action_title")
    stringAdapter.toJson(writer, value.targetActionTitle)
    writer.name("target_url")
    stringAdapter.toJson(writer, value.targetUrl)
    writer.name("data")
    // The list goes out under "data", the same key fromJson reads it from, so a round trip keeps
    // it.
    rewardSubmitInfoDataAdapter.toJson(writer, value.rewardSubmitInfoData)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("RewardSubmitInfo").append(')')
  }
}

/*
 * Reads and writes HealingChecklistSkipModel with Moshi for its single tracker_cards key. fromJson
 * clears bit 0 of a mask when the key appears. With the key present the primary constructor runs.
 * Without it, a cached reflected defaults constructor is called, so trackerCards falls back to its
 * null default.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * ```
 *   @Keep
 *   @JsonClass(generateAdapter = true)
 *   public data class HealingChecklistSkipModel(
 *     @Json(name = "tracker_cards")
 *     public val trackerCards: List<CheckListSkipResponse>? = null,
 *   )
 * ```
 */
internal class HealingChecklistSkipModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HealingChecklistSkipModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tracker_cards")

  /**
   * Built from a parameterized List<CheckListSkipResponse> type, so each element is decoded by the
   * adapter Moshi supplies for CheckListSkipResponse.
   */
  private val listAdapter: JsonAdapter<List<CheckListSkipResponse>?> =
      moshi.adapter<List<CheckListSkipResponse>?>(Types.newParameterizedType(List::class.java,
      CheckListSkipResponse::class.java), emptySet(), "trackerCards")

  /**
   * Looked up only the first time tracker_cards is missing, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<HealingChecklistSkipModel>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): HealingChecklistSkipModel {
    var trackerCards: List<CheckListSkipResponse>? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          trackerCards = listAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // The property was read: the primary constructor can be used without defaults.
    return if (mask0 == 0xfffffffe.toInt()) {
      HealingChecklistSkipModel(
          trackerCards = trackerCards
      )
    } else {
      // Example: for an empty object mask0 stays -1 and bit 0 is set, so the constructor
      // substitutes the default null. A JSON null under tracker_cards takes the other branch and
      // also gives null.
      val localConstructor: Constructor<HealingChecklistSkipModel> = this.constructorRef ?:
      HealingChecklistSkipModel::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      localConstructor
          .newInstance(
              trackerCards,
              mask0,
              null
          )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: HealingChecklistSkipModel?) {
    // A null model throws; writing null needs the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tracker_cards")
    listAdapter.toJson(writer, value.trackerCards)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(47) {
      append("GeneratedJsonAdapter(").append("HealingChecklistSkipModel").append(')') }
  }
}

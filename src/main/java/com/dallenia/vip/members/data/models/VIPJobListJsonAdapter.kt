/*
 * Converts VIPJobList to and from JSON with Moshi, handing each field to an adapter for its type
 * that is built once from the Moshi instance. fromJson matches keys by their position in options
 * and clears one bit of mask0 for each key seen. It then uses the mask to choose between the
 * primary constructor and a cached reflective constructor that fills in Kotlin defaults. toJson
 * writes all three keys in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VIPJobListJsonAdapter(moshi: Moshi) : JsonAdapter<VIPJobList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "list",
      "unlock_card")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "total")

  private val jobListAdapter: JsonAdapter<List<VIPJob>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VIPJob::class.java), emptySet(),
      "jobList")

  private val unlockCardDataAdapter: JsonAdapter<UnlockCardData?> =
      moshi.adapter(UnlockCardData::class.java, emptySet(), "unlockCardData")

  @Volatile
  private var constructorRef: Constructor<VIPJobList>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VIPJobList").append(')') }

  override fun fromJson(reader: JsonReader): VIPJobList {
    // total starts at 0, but only values read from JSON reach the constructor; a missing key is
    // handled through the mask instead.
    var total: Int? = 0
    var jobList: List<VIPJob>? = null
    var unlockCardData: UnlockCardData? = null
    // All bits start set. Bits 0, 1 and 2 stand for total, list and unlock_card, and a bit is
    // cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              // An explicit JSON null for total throws here instead of leaving the default 0.
              total = intAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("total", "total", reader)
              mask0 = mask0 and 0xfffffffe.toInt()
            }
        1 -> {
              jobList = jobListAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
        2 -> {
              unlockCardData = unlockCardDataAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
        -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // skipValue discards the whole value, including nested objects or arrays, so parsing
              // resumes at the next key.
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    // Equality with 0xfffffff8 means all three low bits were cleared, so every key appeared. For
    // example, JSON holding only total leaves mask0 at 0xfffffffe, which takes the else branch.
    if (mask0 == 0xfffffff8.toInt()) {
      return VIPJobList(total!!, jobList, unlockCardData)
    } else {
      // The synthetic constructor takes the three fields plus a mask int and a marker. It is
      // looked up once and kept in constructorRef for later calls.
      val localConstructor: Constructor<VIPJobList> = this.constructorRef ?:
          VIPJobList::class.java.getDeclaredConstructor(Int::class.java, List::class.java,
          UnlockCardData::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Parameters whose mask bits are still set get their Kotlin defaults (0 or null) instead of
      // the passed values. The trailing null fills the marker parameter.
      return localConstructor.newInstance(total, jobList, unlockCardData, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VIPJobList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("list")
    jobListAdapter.toJson(writer, value_.jobList)
    writer.name("unlock_card")
    unlockCardDataAdapter.toJson(writer, value_.unlockCardData)
    writer.endObject()
  }
}

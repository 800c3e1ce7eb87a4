/*
 * Reads and writes a VipPollsResponse as a JSON object with a single "list" key, and hands the
 * list itself to a Moshi adapter for List<VipPolls>. fromJson uses a bit mask to record whether
 * "list" was seen. When it was not, it builds the object through Kotlin's defaults constructor,
 * which it finds once by reflection and caches. toJson always writes the "list" key.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [VipPollsResponse].
 */
class VipPollsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VipPollsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val pollListAdapter: JsonAdapter<List<VipPolls>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VipPolls::class.java),
      emptySet(), "pollList")

  @Volatile
  private var cachedConstructor: Constructor<VipPollsResponse>? = null

  override fun fromJson(reader: JsonReader): VipPollsResponse {
    var pollList: List<VipPolls>? = null
    // Every bit starts set, meaning "not seen". Clearing bit 0 (and with -2) records that "list"
    // was read, even when its value was JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pollList = pollListAdapter.fromJson(reader)
          mask = mask and -2
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the input do
          // not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask == -2) {
      VipPollsResponse(
          pollList = pollList
      )
    } else {
      // Reached only when "list" was absent and mask is still -1. The defaults constructor then
      // applies the declared default for pollList, and the trailing null fills its marker
      // parameter.
      val localConstructor: Constructor<VipPollsResponse> = this.cachedConstructor
          ?: VipPollsResponse::class.java.getDeclaredConstructor(kotlin.collections.List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor =
          it }
      localConstructor.newInstance(
          pollList,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VipPollsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    pollListAdapter.toJson(writer, value_.pollList)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VipPollsResponse").append(')') }
}

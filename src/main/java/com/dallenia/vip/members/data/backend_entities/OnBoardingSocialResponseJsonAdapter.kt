/*
 * Reads and writes OnBoardingSocialResponse as a JSON object with a single "data" key, handing the
 * nested object to an adapter obtained from Moshi. fromJson records in a bit mask whether "data"
 * appeared. If it did, the primary constructor is called. If not, the object is built through
 * Kotlin's default-arguments constructor, found once by reflection and cached in constructorRef.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Generated Moshi JsonAdapter for [OnBoardingSocialResponse] data class
 * */
class OnBoardingSocialResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnBoardingSocialResponse>() {
  /**
   * Index 0 is "data"; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<OnBoardingSocialResponse.OnBoardingSocialResponseData> =
      moshi.adapter(OnBoardingSocialResponse.OnBoardingSocialResponseData::class.java, emptySet(),
      "data")

  /**
   * Filled on the first fromJson call that lacks "data". Volatile makes the cached constructor
   * visible across threads; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OnBoardingSocialResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OnBoardingSocialResponse").append(')') }

  override fun fromJson(reader: JsonReader): OnBoardingSocialResponse {
    reader.beginObject()
    var data: OnBoardingSocialResponse.OnBoardingSocialResponseData? = null
    // All bits start set; clearing bit 0 records that "data" was read, e.g. -1 and 0xfffffffe
    // gives 0xfffffffe.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown keys are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return OnBoardingSocialResponse(data)
    } else {
      // The mask passed here still has bit 0 set, so the default-arguments constructor supplies
      // the declared default for data; the trailing null fills the DefaultConstructorMarker slot.
      val localConstructor = constructorRef ?:
          OnBoardingSocialResponse::class.java.getDeclaredConstructor(
          OnBoardingSocialResponse.OnBoardingSocialResponseData::class.java, Int::class.javaPrimitiveType!!,
          DefaultConstructorMarker::class.java).also { constructorRef = it }
      return localConstructor.newInstance(
          data,
          mask0,
          null)
    }
  }

  /**
   * A null value throws; callers wanting null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: OnBoardingSocialResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}

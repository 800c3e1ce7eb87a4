/*
 * Converts GuestUserDashBoardResponse to and from JSON, handing the data object to the GuestData
 * adapter and the tasks array to a list adapter for EarnPointsOnDemandData. fromJson records in a
 * bit mask which of the two keys appeared and picks a construction path from it. The reflective
 * constructor it may need is looked up once and kept in constructorRef.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GuestUserDashBoardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GuestUserDashBoardResponse>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("data", "tasks")
  
  private val nullableGuestDataAdapter: JsonAdapter<GuestData?> =
      moshi.adapter(GuestData::class.java, emptySet(), "guestData")
  
  /**
   * Types.newParameterizedType supplies the full List<EarnPointsOnDemandData> type, so each
   * element is decoded as EarnPointsOnDemandData.
   */
  private val nullableListOfEarnPointsOnDemandDataAdapter:
      JsonAdapter<List<EarnPointsOnDemandData>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, EarnPointsOnDemandData::class.java), emptySet(), "listTask")
  
  /**
   * Volatile so a constructor cached by one thread is seen by others; a race between threads only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GuestUserDashBoardResponse>? = null
  
  /**
   * Capacity 48 matches the built text: 21 characters for the prefix, 26 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("GuestUserDashBoardResponse").append(')')
  }
  
  override fun fromJson(reader: JsonReader): GuestUserDashBoardResponse {
    var localMask = -1
    reader.beginObject()
    var guestData: GuestData? = null
    var listTask: List<EarnPointsOnDemandData>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          guestData = nullableGuestDataAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffe.toInt()
        }
        1 -> {
          listTask = nullableListOfEarnPointsOnDemandDataAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0 and 1 are used, so 0xfffffffc means both keys were read. A body of just
    // {"data":{}} leaves 0xfffffffd, and the set bit 1 makes listTask take its null default.
    if (localMask == 0xfffffffc.toInt()) {
      // All parameters default value are present, invoke the constructor directly.
      return GuestUserDashBoardResponse(guestData, listTask)
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GuestUserDashBoardResponse> =
          this.constructorRef ?:
              GuestUserDashBoardResponse::class.java.getDeclaredConstructor(GuestData::class.java,
              List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
              }
      // localMask goes in as the defaults bit set, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          guestData,
          listTask,
          localMask,
          null
      )
    }
  }
  
  override fun toJson(writer: JsonWriter, value_: GuestUserDashBoardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableGuestDataAdapter.toJson(writer, value_.guestData)
    writer.name("tasks")
    nullableListOfEarnPointsOnDemandDataAdapter.toJson(writer, value_.listTask)
    writer.endObject()
  }
}

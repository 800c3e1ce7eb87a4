/*
 * Converts DashBoardResponse to and from JSON with Moshi. It hands the single dash key to the
 * UserDashBoardResponse adapter and skips every other key.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DashBoardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DashBoardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dash")

  private val nullableUserDashBoardResponseAdapter:
      JsonAdapter<UserDashBoardResponse?> = moshi.adapter(UserDashBoardResponse::class.java,
      emptySet(), "userDashBoardResponse")

  @Volatile
  private var constructorRef: Constructor<DashBoardResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DashBoardResponse").append(')') }

  override fun fromJson(reader: JsonReader): DashBoardResponse? {
    var userDashBoardResponse: UserDashBoardResponse? = null
    // Bit 0 records whether dash was seen: it starts set and is cleared when the key is read. A
    // final mask of 0xfffffffe means present, and -1 means absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still counts as present and clears the bit; the field is null in
          // both cases.
          userDashBoardResponse = nullableUserDashBoardResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // When dash was present, the normal constructor runs. When it was absent, the default-filling
    // constructor is called through reflection with mask -1, so the parameter takes its default of
    // null, and that Constructor is cached in constructorRef for later calls.
    if (mask0 == 0xfffffffe.toInt()) {
      return DashBoardResponse(
          userDashBoardResponse = userDashBoardResponse
      )
    } else {
      var localConstructor: Constructor<DashBoardResponse>? = this.constructorRef
      if (localConstructor == null) {
        localConstructor = DashBoardResponse::class.java.getDeclaredConstructor(UserDashBoardResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          userDashBoardResponse,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DashBoardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The dash name is always written, even when the value passed to the writer is null.
    writer.name("dash")
    nullableUserDashBoardResponseAdapter.toJson(writer, value_.userDashBoardResponse)
    writer.endObject()
  }
}

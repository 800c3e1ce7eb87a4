/*
 * Converts between JSON objects and AttributionRegisterDeviceRequestBody with Moshi's streaming
 * reader and writer. Both directions share one names table and two String adapters, all obtained
 * from the Moshi instance at construction. Reading gathers each known member into a local
 * variable, skips unknown members, and builds the value only after the object closes, so member
 * order in the input does not matter. Writing emits the six fields in one fixed order, the same
 * order as the names table.
 */
package com.dallenia.utils.attribution

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttributionRegisterDeviceRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AttributionRegisterDeviceRequestBody>() {
  /**
   * selectName returns a name's position in this list, so deviceToken is 0 and appInstalledAt is
   * 5; reordering these names means renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceToken",
      "appInstanceId", "deviceType", "refUrl", "adsId", "appInstalledAt")

  /**
   * One adapter serves all four required fields; it may still return null for a JSON null, which
   * the callers turn into an exception.
   */
  private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceToken")

  /**
   * Same String type but declared nullable, so a JSON null for adsId or appInstalledAt is kept as
   * null instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adsId")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("AttributionRegisterDeviceRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): AttributionRegisterDeviceRequestBody {
    var deviceToken: String? = null
    var appInstanceId: String? = null
    var deviceType: String? = null
    var refUrl: String? = null
    var adsId: String? = null
    var appInstalledAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A member absent from options gives -1, so input such as {"x":1,"deviceToken":"a"} skips x
      // and then fills deviceToken; a repeated name overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the next loop pass would read it as
          // a name.
          reader.skipValue()
        }
        // An explicit null for a required field fails at once, before the rest of the object is
        // read.
        0 -> deviceToken = nonNullStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
        1 -> appInstanceId = nonNullStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("appInstanceId", "appInstanceId", reader)
        2 -> deviceType = nonNullStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceType", "deviceType", reader)
        3 -> refUrl = nonNullStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refUrl", "refUrl", reader)
        4 -> adsId = nullableStringAdapter.fromJson(reader)
        5 -> appInstalledAt = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required local still null here means the name never appeared, which is reported as a
    // missing property rather than an unexpected null.
    return AttributionRegisterDeviceRequestBody(
        deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
        appInstanceId = appInstanceId ?: throw Util.missingProperty("appInstanceId", "appInstanceId", reader),
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
        refUrl = refUrl ?: throw Util.missingProperty("refUrl", "refUrl", reader),
        adsId = adsId,
        appInstalledAt = appInstalledAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttributionRegisterDeviceRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable fields go through nullableStringAdapter, so a null adsId is written as a JSON null
    // instead of failing.
    writer.beginObject()
    writer.name("deviceToken")
    nonNullStringAdapter.toJson(writer, value_.deviceToken)
    writer.name("appInstanceId")
    nonNullStringAdapter.toJson(writer, value_.appInstanceId)
    writer.name("deviceType")
    nonNullStringAdapter.toJson(writer, value_.deviceType)
    writer.name("refUrl")
    nonNullStringAdapter.toJson(writer, value_.refUrl)
    writer.name("adsId")
    nullableStringAdapter.toJson(writer, value_.adsId)
    writer.name("appInstalledAt")
    nullableStringAdapter.toJson(writer, value_.appInstalledAt)
    writer.endObject()
  }
}

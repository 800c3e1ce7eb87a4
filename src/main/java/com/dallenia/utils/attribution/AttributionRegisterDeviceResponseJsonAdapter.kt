/*
 * Maps JSON objects to and from AttributionRegisterDeviceResponse through Moshi's JsonReader and
 * JsonWriter. A shared names table drives parsing, and two String adapters fetched once from Moshi
 * handle the required and the nullable fields. fromJson loops over members in any order, stores
 * recognised ones in locals, discards the rest, and checks the required ones only after endObject.
 * toJson writes the same six fields in the table's order, so output produced here can be read back
 * by fromJson.
 */
package com.dallenia.utils.attribution

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttributionRegisterDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AttributionRegisterDeviceResponse>() {
  /**
   * Positions here are the indexes matched in fromJson's when, from 0 for deviceToken up to 5 for
   * attributionToken; the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceToken",
      "appInstanceId", "deviceType", "refUrl", "adsId", "attributionToken")

  /**
   * Shared by deviceToken, appInstanceId, deviceType and refUrl; a null result is rejected at each
   * call site.
   */
  private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceToken")

  /**
   * Declared nullable so that adsId and attributionToken accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "adsId")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("AttributionRegisterDeviceResponse").append(')') }

  override fun fromJson(reader: JsonReader): AttributionRegisterDeviceResponse {
    var deviceToken: String? = null
    var appInstanceId: String? = null
    var deviceType: String? = null
    var refUrl: String? = null
    var adsId: String? = null
    var attributionToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example {"extra":true,"adsId":null} gives -1 then 4, leaving adsId null and failing
      // later because the required fields never appeared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too keeps the reader positioned on the next member name.
          reader.skipValue()
        }
        // A present-but-null required member throws here with the reader's path, instead of
        // waiting for the missing-property check.
        0 -> deviceToken = nonNullStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
        1 -> appInstanceId = nonNullStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("appInstanceId", "appInstanceId", reader)
        2 -> deviceType = nonNullStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceType", "deviceType", reader)
        3 -> refUrl = nonNullStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refUrl", "refUrl", reader)
        4 -> adsId = nullableStringAdapter.fromJson(reader)
        5 -> attributionToken = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Locals still null were never seen, so they raise missingProperty; nullable fields pass
    // through unchecked.
    return AttributionRegisterDeviceResponse(
        deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
        appInstanceId = appInstanceId ?: throw Util.missingProperty("appInstanceId", "appInstanceId", reader),
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
        refUrl = refUrl ?: throw Util.missingProperty("refUrl", "refUrl", reader),
        adsId = adsId,
        attributionToken = attributionToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttributionRegisterDeviceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable fields use nullableStringAdapter, so a null attributionToken is written as a JSON
    // null and not rejected.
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
    writer.name("attributionToken")
    nullableStringAdapter.toJson(writer, value_.attributionToken)
    writer.endObject()
  }
}

/*
 * Reads and writes NextForm as a JSON object with the single key req_api, and skips any other keys
 * on input. fromJson clears bit 0 of mask0 when the key appears. It then chooses between the plain
 * constructor and a cached reflective one that applies the default.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NextFormJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NextForm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("req_api")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "reqApi")

  @Volatile
  private var constructorRef: Constructor<NextForm>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("NextForm").append(')') }

  override fun fromJson(reader: JsonReader): NextForm {
    var reqApi: String? = null
    // Only bit 0 is used. If req_api appears, even as null, mask0 becomes -2 and matches the test
    // below, so an explicit null is kept.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reqApi = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return NextForm(reqApi)
    } else {
      // The field was absent: use the synthetic constructor so its default applies.
      val localConstructor = this.constructorRef ?: NextForm::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // With mask0 still -1, bit 0 tells the constructor to use reqApi's default in place of the
      // null argument.
      return localConstructor.newInstance(reqApi, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: NextForm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("req_api")
    stringAdapter.toJson(writer, value_.reqApi)
    writer.endObject()
  }
}

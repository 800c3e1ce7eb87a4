/*
 * Reads and writes EmailLoginRequest as a JSON object with Moshi, mapping each key to the property
 * of the same name. fromJson collects the fields into locals and uses a bit mask to track which of
 * the defaulted properties (token and code) were present. When both appeared it calls the primary
 * constructor. Otherwise it calls the defaults-taking constructor, found by reflection and cached
 * in constructorRef. toJson writes all six keys in declaration order.
 */
package com.dallenia.loginsignupv2.data.request

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailLoginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailLoginRequest>() {
  /**
   * Key order fixes the indices that selectName returns, and the when branches in fromJson rely on
   * those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "email", "phone",
      "password", "token", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "method")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Filled on the first fromJson call that lacks token or code; two threads may both look it up,
   * each storing an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EmailLoginRequest>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EmailLoginRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): EmailLoginRequest {
    var method: String? = null
    var email: String? = null
    var phone: String? = null
    var password: String? = null
    var token: String? = null
    var code: String? = null
    // Starts with every bit set; clearing bit 4 (token) or bit 5 (code) records that the key
    // appeared, so the constructor keeps that value instead of its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not listed in options give -1, and both the key and its value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> phone = nullableStringAdapter.fromJson(reader)
        3 -> password = nullableStringAdapter.fromJson(reader)
        4 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Both keys were seen: -1 with bits 4 and 5 cleared is 0xffffffcf, so every argument is known.
    if (mask == 0xffffffcf.toInt()) {
      return EmailLoginRequest(
        method = method ?: throw Util.missingProperty("method", "method", reader),
        email = email,
        phone = phone,
        password = password,
        token = token,
        code = code
      )
    }
    val constructorRef =
        this.constructorRef ?: EmailLoginRequest::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also{ this.constructorRef = it }
    return constructorRef.newInstance(
      method ?: throw Util.missingProperty("method", "method", reader),
      email,
      phone,
      password,
      token,
      code,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: EmailLoginRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}

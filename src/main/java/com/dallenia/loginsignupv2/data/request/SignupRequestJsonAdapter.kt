/*
 * Converts SignupRequest to and from a JSON object with Moshi, reading full_name into fullName and
 * every other key under its property name. fromJson gathers values into locals and throws if
 * method is null or absent. A mask bit notes whether code appeared, and only then does fromJson
 * call the primary constructor; otherwise it calls the reflected defaults constructor cached in
 * constructorRef.
 */
package com.dallenia.loginsignupv2.data.request

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignupRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignupRequest>() {
  /**
   * Indices 0 to 5 follow this key order and match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "email", "phone",
      "full_name", "password", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "method")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Looked up once, on demand, when code is absent, and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<SignupRequest>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SignupRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SignupRequest {
    var method: String? = null
    var email: String? = null
    var phone: String? = null
    var fullName: String? = null
    var password: String? = null
    var code: String? = null
    // Only code has a default, so only bit 5 (value 32) is cleared, giving 0xffffffdf when code is
    // present.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for method fails here, while a missing key fails later at
        // construction.
        0 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> phone = nullableStringAdapter.fromJson(reader)
        3 -> fullName = nullableStringAdapter.fromJson(reader)
        4 -> password = nullableStringAdapter.fromJson(reader)
        5 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Example: input without code leaves mask at -1 and skips this branch, so the defaults
    // constructor supplies code's default of null.
    if (mask == 0xffffffdf.toInt()) {
      return SignupRequest(
        method = method ?: throw Util.missingProperty("method", "method", reader),
        email = email,
        phone = phone,
        fullName = fullName,
        password = password,
        code = code
      )
    }
    val constructorRef =
        this.constructorRef ?: SignupRequest::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also{ this.constructorRef = it }
    // The trailing null fills the marker parameter that the defaults constructor requires.
    return constructorRef.newInstance(
      method ?: throw Util.missingProperty("method", "method", reader),
      email,
      phone,
      fullName,
      password,
      code,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: SignupRequest?) {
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
    // Written as full_name so that fromJson can read it back through the same key.
    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value.fullName)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}

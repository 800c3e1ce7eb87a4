package com.dallenia.loginsignupv2.data.request

import bx.t0_2
import java.lang.reflect.Constructor
import kg.f_2
import kg.i_2
import kg.o_2
import kg.r_2
import lg.c_2

class SignupRequestJsonAdapter(
  moshi: r_2
) : f_2<SignupRequest>() {
  /**
   * Indices here must match the when branches, and full_name is the JSON key for fullName.
   */
  private val options: i_2.a_2 = i_2.a_2.a("method", "email", "phone",
      "full_name", "password", "code")

  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.e(),
      "method")

  private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java,
      t0_2.e(), "email")

  @Volatile
  private var constructorRef: Constructor<SignupRequest>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SignupRequest").append(')')
  }

  override fun fromJson(reader: i_2): SignupRequest {
    var method: String? = null
    var email: String? = null
    var phone: String? = null
    var fullName: String? = null
    var password: String? = null
    var code: String? = null
    var mask: Int = -1
    reader.c()
    while (reader.i()) {
      when (reader.O(options)) {
        -1 -> {
          reader.d0()
          reader.f0()
        }
        // A JSON null for method is rejected, since the property is non-null.
        0 -> method = stringAdapter.fromJson(reader) ?: throw c_2.v("method", "method", reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> phone = nullableStringAdapter.fromJson(reader)
        3 -> fullName = nullableStringAdapter.fromJson(reader)
        4 -> password = nullableStringAdapter.fromJson(reader)
        5 -> {
          code = nullableStringAdapter.fromJson(reader)
          // Clears bit 5 (0x20) because code, the sixth constructor parameter, was present.
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.e()
    // Only code has a default, so once it was read the plain constructor applies.
    if (mask == 0xffffffdf.toInt()) {
      return SignupRequest(
        method = method ?: throw c_2.n("method", "method", reader),
        email = email,
        phone = phone,
        fullName = fullName,
        password = password,
        code = code
      )
    }
    // If code was missing, bit 5 stays set in the mask, so the Kotlin synthetic constructor fills
    // in its default. The lookup is cached after first use.
    val constructorRef =
        this.constructorRef ?: SignupRequest::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, c_2.c)
        .also{ this.constructorRef = it }
    return constructorRef.newInstance(
      method ?: throw c_2.n("method", "method", reader),
      email,
      phone,
      fullName,
      password,
      code,
      mask,
      null
    )
  }

  override fun toJson(writer: o_2, value: SignupRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.m("method")
    stringAdapter.toJson(writer, value.method)
    writer.m("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.m("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.m("full_name")
    nullableStringAdapter.toJson(writer, value.fullName)
    writer.m("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.m("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.g()
  }
}

package com.dallenia.loginsignupv2.data.request

import bx.t0_2
import java.lang.reflect.Constructor
import kg.f_2
import kg.i_2
import kg.o_2
import kg.r_2
import lg.c_2

class EmailLoginRequestJsonAdapter(
  moshi: r_2
) : f_2<EmailLoginRequest>() {
  /**
   * Index order here must match the when branches in fromJson.
   */
  private val options: i_2.a_2 = i_2.a_2.a("method", "email", "phone",
      "password", "token", "code")

  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.e(),
      "method")

  private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java,
      t0_2.e(), "email")

  @Volatile
  private var constructorRef: Constructor<EmailLoginRequest>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EmailLoginRequest").append(')')
  }

  override fun fromJson(reader: i_2): EmailLoginRequest {
    var method: String? = null
    var email: String? = null
    var phone: String? = null
    var password: String? = null
    var token: String? = null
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
        3 -> password = nullableStringAdapter.fromJson(reader)
        4 -> {
          token = nullableStringAdapter.fromJson(reader)
          // Clears bit 4 (0x10) because token, the fifth constructor parameter, was present.
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.e()
    // Both token and code were read: -1 minus bits 4 and 5 gives 0xffffffcf, so the plain
    // constructor is enough.
    if (mask == 0xffffffcf.toInt()) {
      return EmailLoginRequest(
        method = method ?: throw c_2.n("method", "method", reader),
        email = email,
        phone = phone,
        password = password,
        token = token,
        code = code
      )
    }
    // Otherwise the Kotlin synthetic constructor takes the mask, and each bit still set makes that
    // parameter use its default. The lookup is cached, and a race between threads only repeats it.
    val constructorRef =
        this.constructorRef ?: EmailLoginRequest::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, c_2.c)
        .also{ this.constructorRef = it }
    return constructorRef.newInstance(
      method ?: throw c_2.n("method", "method", reader),
      email,
      phone,
      password,
      token,
      code,
      mask,
      null
    )
  }

  override fun toJson(writer: o_2, value: EmailLoginRequest?) {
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
    writer.m("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.m("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.m("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.g()
  }
}

/*
 * Converts CheckEmailResponse to and from JSON with Moshi, using a nullable Int adapter and a
 * String adapter. fromJson matches each key by its index in a fixed options list and records the
 * keys it saw in a bitmask. If both keys came, it calls the constructor directly. If either is
 * missing, it calls the default-argument constructor through reflection, so an absent field keeps
 * its declared default. toJson always writes both keys, nulls included, and throws on a null
 * object.
 */
package com.dallenia.onboardingx.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CheckEmailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckEmailResponse>() {
  /**
   * The index of each name is the case number that selectName returns in fromJson, so reordering
   * these names means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email_count", "email")

  private val emailCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "emailCount")

  private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  @Volatile
  private var constructorRef: Constructor<CheckEmailResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CheckEmailResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CheckEmailResponse {
    var emailCount: Int? = null
    var email: String? = null
    // Starts with all bits set, then clears bit 0 for email_count and bit 1 for email, so a key
    // that is present with a JSON null value still counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // email_count
          emailCount = emailCountAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // email
          email = emailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys clear their bits to give 0xfffffffc; only email_count leaves 0xfffffffe, so email
    // falls to the reflective path and takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return CheckEmailResponse(
          emailCount = emailCount,
          email = email
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      // The reflective lookup runs only on the first parse that misses a key, and later calls
      // reuse the cached constructor.
      if (constructorRef == null) {
        constructorRef =
            CheckEmailResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // Each set bit in the mask tells the constructor to use the default for that parameter; the
      // trailing null fills the marker parameter.
      return constructorRef.newInstance(emailCount,
          email,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckEmailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email_count")
    emailCountAdapter.toJson(writer, value_.emailCount)
    writer.name("email")
    emailAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}

/*
 * Converts VipTermsResponse to and from a JSON object with five string keys, all handled by one
 * nullable String adapter. fromJson accepts the keys in any order and clears one mask bit for each
 * key it finds. If all five were present it calls the primary constructor. Otherwise it calls the
 * Kotlin defaults constructor, found by reflection once and cached, so missing keys get their
 * declared "" default. toJson writes all five keys in declaration order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [VipTermsResponse].
 */
class VipTermsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VipTermsResponse>() {
  /**
   * selectName returns a name's position in this list, so the cases 0 to 4 in fromJson must follow
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ctaLabel", "nextScreen",
      "webviewTerms", "submissionWebviewSuccessUrl", "submissionWebviewFailureUrl")

  /**
   * Nullable adapter, so a JSON null is stored as null rather than rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "ctaLabel")

  @Volatile
  private var cachedConstructor: Constructor<VipTermsResponse>? = null

  override fun fromJson(reader: JsonReader): VipTermsResponse {
    var ctaLabel: String? = null
    var nextScreen: String? = null
    var webviewTerms: String? = null
    var submissionWebviewSuccessUrl: String? = null
    var submissionWebviewFailureUrl: String? = null
    // Bit i stays set while option i has not been seen. The values -2, -3, -5, -9 and -17 clear
    // bits 0 to 4 in turn.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ctaLabel = stringAdapter.fromJson(reader)
          mask = mask and -2
        }
        1 -> {
          nextScreen = stringAdapter.fromJson(reader)
          mask = mask and -3
        }
        2 -> {
          webviewTerms = stringAdapter.fromJson(reader)
          mask = mask and -5
        }
        3 -> {
          submissionWebviewSuccessUrl = stringAdapter.fromJson(reader)
          mask = mask and -9
        }
        4 -> {
          submissionWebviewFailureUrl = stringAdapter.fromJson(reader)
          mask = mask and -17
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all five keys present, -1 has bits 0 to 4 cleared, which gives -32. For example, if
    // only ctaLabel and nextScreen arrive, mask is -4, so the else branch runs and the other three
    // fields get "".
    return if (mask == -32) {
      VipTermsResponse(
          ctaLabel = ctaLabel,
          nextScreen = nextScreen,
          webviewTerms = webviewTerms,
          submissionWebviewSuccessUrl = submissionWebviewSuccessUrl,
          submissionWebviewFailureUrl = submissionWebviewFailureUrl
      )
    } else {
      // The volatile field makes a stored constructor visible to other threads. Concurrent first
      // calls may each look it up.
      val localConstructor: Constructor<VipTermsResponse> = this.cachedConstructor
          ?: VipTermsResponse::class.java.getDeclaredConstructor(kotlin.String::class.java,
          kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
          kotlin.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it
      }
      // The mask tells the defaults constructor which arguments to replace with their defaults,
      // and the trailing null fills its marker parameter.
      localConstructor.newInstance(
          ctaLabel,
          nextScreen,
          webviewTerms,
          submissionWebviewSuccessUrl,
          submissionWebviewFailureUrl,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VipTermsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ctaLabel")
    stringAdapter.toJson(writer, value_.ctaLabel)
    writer.name("nextScreen")
    stringAdapter.toJson(writer, value_.nextScreen)
    writer.name("webviewTerms")
    stringAdapter.toJson(writer, value_.webviewTerms)
    writer.name("submissionWebviewSuccessUrl")
    stringAdapter.toJson(writer, value_.submissionWebviewSuccessUrl)
    writer.name("submissionWebviewFailureUrl")
    stringAdapter.toJson(writer, value_.submissionWebviewFailureUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VipTermsResponse").append(')') }
}

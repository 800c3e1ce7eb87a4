/*
 * Converts ArticleFollowResponse to and from a JSON object with the single key actions, and hands
 * the number itself to Moshi's nullable Int adapter. fromJson records in a bitmask whether actions
 * appeared. If it did, the plain constructor is called; if not, the Kotlin default-arguments
 * constructor is used, found once by reflection and cached. toJson rejects a null value and writes
 * the one key.
 */
package com.dallenia.articles.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleFollowResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleFollowResponse>() {
  /**
   * selectName maps actions to 0 and returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actions")

  private val actionsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "actions")

  /**
   * Filled on first use. Concurrent callers at most repeat the same lookup before the write.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleFollowResponse>? = null

  override fun fromJson(reader: JsonReader): ArticleFollowResponse {
    var result: ArticleFollowResponse? = null
    // All bits start set. Clearing bit 0 records that actions was read, even as JSON null, which
    // then stays null instead of taking the default.
    var mask0 = -1
    reader.beginObject()
    var actions: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // actions
        0 -> {
          actions = actionsAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // A present key gives 0xfffffffe and a direct call. An absent key leaves -1, so the reflective
    // path lets the constructor apply its declared default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters present - invoke the constructor
      result = ArticleFollowResponse(
          actions = actions
      )
    } else {
      // The default-arguments constructor takes the value, the int mask (a set bit means use the
      // default) and a marker passed as null.
      val localConstructor = constructorRef ?:
          ArticleFollowResponse::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Reflective call
      result = localConstructor.newInstance(
          actions,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ArticleFollowResponse?) {
    // Callers that need null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ArticleFollowResponse").append(')') }
}

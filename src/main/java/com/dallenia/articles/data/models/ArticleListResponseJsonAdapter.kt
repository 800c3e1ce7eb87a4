/*
 * Converts ArticleListResponse to and from a JSON object whose article key holds an array, each
 * element handled by the Article adapter that Moshi supplies. fromJson notes in bit 0 of a mask
 * whether article appeared. If it did, the constructor is called directly; otherwise the
 * default-arguments constructor is found by reflection, cached, and left to apply its own default.
 * toJson rejects a null value and writes the one key.
 */
package com.dallenia.articles.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleListResponse>() {
  /**
   * Only index 0 is known; any other key is skipped together with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val articleListAdapter: JsonAdapter<List<Article>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(),
      "articleList")

  @Volatile
  private var constructorRef: Constructor<ArticleListResponse>? = null

  override fun fromJson(reader: JsonReader): ArticleListResponse {
    var result: ArticleListResponse? = null
    // -1 has every bit set, meaning no tracked parameter has been seen yet.
    var mask0 = -1
    reader.beginObject()
    var articleList: List<Article>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // article
        0 -> {
          articleList = articleListAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null yields a null
          // list rather than the default.
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters present - invoke the constructor
      result = ArticleListResponse(
          articleList = articleList
      )
    } else {
      // The arguments are the list, the mask (bit 0 set means use the default) and a marker passed
      // as null. The lookup is stored in the volatile field and reused on later calls.
      val localConstructor = constructorRef ?:
          ArticleListResponse::class.java.getDeclaredConstructor(java.util.List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Reflective call
      result = localConstructor.newInstance(
          articleList,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ArticleListResponse?) {
    // Callers that need null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleListAdapter.toJson(writer, value_.articleList)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ArticleListResponse").append(')') }
}

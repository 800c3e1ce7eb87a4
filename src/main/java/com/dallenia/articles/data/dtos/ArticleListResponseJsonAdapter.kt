/*
 * Converts JSON objects to ArticleListResponse and back with Moshi. The "article" array goes to a
 * List<ArticleBean> adapter obtained from the same Moshi instance. fromJson clears a mask bit when
 * that key is seen and then calls the plain constructor. Otherwise it uses the cached
 * default-argument constructor, which fills in the declared null. toJson requires a non-null value
 * and always writes the "article" name.
 */
package com.dallenia.articles.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ArticleListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val articleBeanListAdapter: JsonAdapter<List<ArticleBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleBean::class.java),
      emptySet(), "articleBeanList")

  @Volatile
  private var constructorRef: Constructor<ArticleListResponse>? = null

  override fun fromJson(reader: JsonReader): ArticleListResponse? {
    var articleBeanList: List<ArticleBean>? = null
    // All bits start set. Clearing bit 0 records that "article" was present, even if its value was
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          articleBeanList = articleBeanListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"article":[]} the mask ends as ~1 and the list is passed directly. For {"other":1} the
    // unknown name is skipped, the mask stays -1, and the default path runs.
    if (mask0 == 0x00000001.inv()) {
      return ArticleListResponse(
          articleBeanList
      )
    } else {
      // The constructor signature is the list, an int mask and the marker type. It is resolved
      // once and then reused from the volatile field.
      val localConstructor: Constructor<ArticleListResponse> = this.constructorRef ?:
          ArticleListResponse::class.java.getDeclaredConstructor(
          List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          articleBeanList,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ArticleListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleBeanListAdapter.toJson(writer, value.articleBeanList)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the exact length of the text: 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ArticleListResponse").append(')')
  }
}

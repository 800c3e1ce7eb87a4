/*
 * Converts ArticlesTabResponse to and from a JSON object whose keys navigation, article and index
 * feed articleTabs, articleList and selectedTabIndex. fromJson accepts the keys in any order and
 * hands each value to a per-type adapter taken from the Moshi instance at construction. It records
 * the keys it saw in a bit mask. With all three seen it calls the constructor directly; otherwise
 * it passes the mask to the cached defaults constructor, so absent properties take their defaults.
 * toJson writes the three keys in a fixed order.
 */
package com.dallenia.articles.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ktlint-disable max-line-length */
class ArticlesTabResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlesTabResponse>() {
  /**
   * selectName returns the position in this list, so this order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("navigation", "article", "index")

  private val nullableListOfArticleTabAdapter: JsonAdapter<List<ArticleTab>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleTab::class.java), emptySet(),
      "articleTabs")

  private val nullableListOfArticleBeanAdapter: JsonAdapter<List<ArticleBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleBean::class.java),
      emptySet(), "articleList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "selectedTabIndex")

  @Volatile
  private var constructorRef: Constructor<ArticlesTabResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ArticlesTabResponse").append(')') }

  override fun fromJson(reader: JsonReader): ArticlesTabResponse {
    var articleTabs: List<ArticleTab>? = null
    var articleList: List<ArticleBean>? = null
    var selectedTabIndex: Int = 0

    // All bits start set, and bits 0, 1 and 2 are cleared for navigation, article and index; a
    // repeated key just overwrites its value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          articleTabs = nullableListOfArticleTabAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          articleList = nullableListOfArticleBeanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          // A JSON null throws here instead of leaving the 0 placeholder, as selectedTabIndex is a
          // non-null Int.
          selectedTabIndex = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("selectedTabIndex", "index", reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
      }
    }
    reader.endObject()
    // Example: a body with only navigation and index leaves bit 1 set, so the mask is 0xfffffffa
    // and articleList gets its default through the reflective constructor.
    if (mask0 == 0xfffffff8L.toInt()) {
      // All parameters of the default constructor are present.
      return ArticlesTabResponse(
        articleTabs =  articleTabs,
        articleList = articleList,
        selectedTabIndex = selectedTabIndex
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArticlesTabResponse> = this.constructorRef ?:
          ArticlesTabResponse::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      return localConstructor.newInstance(
        articleTabs,
        articleList,
        selectedTabIndex,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArticlesTabResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("navigation")
    nullableListOfArticleTabAdapter.toJson(writer, value_.articleTabs)
    writer.name("article")
    nullableListOfArticleBeanAdapter.toJson(writer, value_.articleList)
    writer.name("index")
    intAdapter.toJson(writer, value_.selectedTabIndex)
    writer.endObject()
  }
}

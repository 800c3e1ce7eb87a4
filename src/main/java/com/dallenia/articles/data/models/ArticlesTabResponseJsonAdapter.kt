/*
 * Converts ArticlesTabResponse to and from JSON, mapping the keys navigation, article and index
 * onto its three properties. fromJson records which keys it saw in a bit mask. When all three
 * appear it calls the normal constructor; otherwise it calls Kotlin's default-argument constructor
 * through reflection, so missing properties get their declared defaults. That constructor is
 * cached after lookup, and toJson writes all three keys in a fixed order.
 */
package com.dallenia.articles.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ArticlesTabResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticlesTabResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("navigation", "article", "index")

    private val nullableListOfArticleTabAdapter: JsonAdapter<List<ArticleTab>?> =
        moshi.adapter<List<ArticleTab>?>(Types.newParameterizedType(List::class.java, ArticleTab::class.java),
            emptySet(), "articleTabs")

    private val nullableListOfArticleAdapter: JsonAdapter<List<Article>?> =
        moshi.adapter<List<Article>?>(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(),
            "articleList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "selectedTabIndex")

    /**
     * Filled on first use by fromJson; Volatile lets other threads see the cached constructor once
     * it is written.
     */
    @Volatile
    private var constructorRef: Constructor<ArticlesTabResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ArticlesTabResponse"})"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ArticlesTabResponse {
        var articleTabs: List<ArticleTab>? = null
        var articleList: List<Article>? = null
        // This 0 is only a placeholder when index is absent; the mask bit left set makes the
        // constructor apply the declared default instead.
        var selectedTabIndex: Int? = 0
        reader.beginObject()
        // All bits start set, and each key seen clears its own bit (navigation bit 0, article bit
        // 1, index bit 2). After all three, the value is -1 with the low three bits cleared, which
        // is -8.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleTabs = nullableListOfArticleTabAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    articleList = nullableListOfArticleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for index throws, while null lists are accepted.
                    selectedTabIndex =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedTabIndex", "index",
                            reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -8) {
            return ArticlesTabResponse(articleTabs, articleList, selectedTabIndex!!)
        } else {
            // Some values are missing: use the synthetic constructor that fills in the defaults.
            val localConstructor: Constructor<ArticlesTabResponse> =
                this@ArticlesTabResponseJsonAdapter.constructorRef ?: ArticlesTabResponse::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>>(List::class.java, List::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER!!)).also {
                this@ArticlesTabResponseJsonAdapter.constructorRef = it
            }
            // Example: if only navigation is present, mask is left at -2, so bits 1 and 2 tell the
            // constructor to use the defaults for articleList and selectedTabIndex. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(articleTabs, articleList, selectedTabIndex, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ArticlesTabResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("navigation")
        nullableListOfArticleTabAdapter.toJson(writer, value_.articleTabs)
        writer.name("article")
        nullableListOfArticleAdapter.toJson(writer, value_.articleList)
        writer.name("index")
        intAdapter.toJson(writer, value_.selectedTabIndex)
        writer.endObject()
    }
}

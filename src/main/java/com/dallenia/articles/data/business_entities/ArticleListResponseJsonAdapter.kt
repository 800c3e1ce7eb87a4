/*
 * Reads and writes ArticleListResponse as a JSON object whose article key holds an array of
 * ArticleBean, with elements handled by the ArticleBean adapter that Moshi resolves. fromJson
 * tracks in a bit mask whether the key appeared and builds the result through a cached
 * default-arguments constructor. toJson writes the list back under the same key.
 */
package com.dallenia.articles.data.business_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ArticleListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleListResponse>() {
    /**
     * article is the only key matched; every other key is skipped with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("article")

    private val articleBeanListAdapter: JsonAdapter<List<ArticleBean>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleBean::class.java), emptySet(),
            "articleBeanList")

    @Volatile
    private var constructorRef: Constructor<ArticleListResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ArticleListResponse {
        var articleBeanList: List<ArticleBean>? = null
        // Bit 0 stands for articleBeanList. It is cleared only when the key is read, so an absent
        // key leaves the constructor default of null.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    articleBeanList = articleBeanListAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Signature is List, the int mask, then DefaultConstructorMarker. Concurrent first calls
        // may each resolve it and store the same constructor.
        val localConstructor: Constructor<ArticleListResponse> =
            constructorRef
                ?: ArticleListResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        return localConstructor.newInstance(articleBeanList,
            mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ArticleListResponse?) {
        if (value == null) {
            // Null values are rejected; wrapping the adapter with nullSafe() allows them.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        articleBeanListAdapter.toJson(writer, value.articleBeanList)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of GeneratedJsonAdapter(ArticleListResponse).
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ArticleListResponse").append(')')
        }
    }
}

/*
 * Reads and writes ArticlesTabResponse JSON with one adapter per property, then builds the object
 * through the Kotlin default-argument constructor so that keys missing from the JSON keep their
 * declared defaults. While reading, fromJson records each key it sees in a bit mask. The
 * constructor then uses each bit that is still set to choose the default over the passed value.
 * The reflective constructor is looked up on first use and kept for later calls.
 */
package com.dallenia.articles.data.business_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticlesTabResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlesTabResponse>() {
    /**
     * Index 0 maps to bit 0 of the mask, index 1 to bit 1 and index 2 to bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("navigation", "article", "index")

    private val articleTabsAdapter: JsonAdapter<List<ArticleTab>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ArticleTab::class.java), emptySet(), "articleTabs")

    private val articleListAdapter: JsonAdapter<MutableList<ArticleBean>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, ArticleBean::class.java),
            emptySet(), "articleList")

    private val selectedTabIndexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "selectedTabIndex")

    @Volatile
    private var constructorRef: Constructor<ArticlesTabResponse>? = null

    override fun fromJson(reader: JsonReader): ArticlesTabResponse {
        var articleTabs: List<ArticleTab>? = null
        var articleList: MutableList<ArticleBean>? = null
        // This is a boxed Int because it is passed to newInstance as an Object. The 0 matters only
        // when the index key is absent, and then the mask makes the constructor use its own
        // default.
        var selectedTabIndex: Int? = 0
        // -1 has every bit set, so every property starts out as "use the default".
        var intermediateMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleTabs = articleTabsAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the value is JSON null, so an explicit null is
                    // kept rather than replaced by the default.
                    intermediateMask = intermediateMask and 0xfffffffeL.toInt()
                }
                1 -> {
                    articleList = articleListAdapter.fromJson(reader)
                    intermediateMask = intermediateMask and 0xfffffffdL.toInt()
                }
                2 -> {
                    // selectedTabIndex is a non-null Int, so a JSON null fails here with a
                    // JsonDataException that names both selectedTabIndex and index.
                    selectedTabIndex = selectedTabIndexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedTabIndex",
                        "index", reader)
                    intermediateMask = intermediateMask and 0xfffffffbL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the three properties, then the int mask, then the marker type that sets
        // this synthetic constructor apart from the public one.
        val localConstructor = constructorRef ?:
        ArticlesTabResponse::class.java.getDeclaredConstructor(List::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // Example: {"index": 2} leaves the mask at 0xfffffffb. Bits 0 and 1 stay set, so both
        // lists fall back to null while the index becomes 2. The trailing null fills the marker
        // slot.
        return localConstructor.newInstance(
            articleTabs,
            articleList,
            selectedTabIndex,
            intermediateMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticlesTabResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("navigation")
        articleTabsAdapter.toJson(writer, value.articleTabs)
        writer.name("article")
        articleListAdapter.toJson(writer, value.articleList)
        writer.name("index")
        selectedTabIndexAdapter.toJson(writer, value.selectedTabIndex)
        writer.endObject()
    }

    /**
     * 41 = 21 + 19 + 1, the exact length of the text built below.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ArticlesTabResponse").append(')')
    }
}

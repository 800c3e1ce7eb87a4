/*
 * Converts ArticleBean to and from a JSON object with Moshi, handing each field's value to a
 * nested adapter obtained once from the Moshi instance. Reading walks the object key by key and
 * collects values into locals. It also tracks, in a bit mask, which defaulted constructor
 * parameters were supplied, then builds the bean through a cached reflective constructor. Writing
 * emits all fifteen keys in a fixed order, mapping property names back to their JSON names.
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

class ArticleBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleBean>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so inserting or
     * reordering names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "index", "title", "excerpt",
        "image", "link", "content_images", "web_view", "category", "meta", "featured", "featured_label",
        "page", "design", "author")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "contentImages")

    private val categoryListAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
            "categories")

    private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    /**
     * Adapter for the primitive featured and page fields; fromJson treats a null from it as an
     * error rather than storing it.
     */
    private val primitiveIntAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "featured")

    private val authorAdapter: JsonAdapter<Author?> = moshi.adapter(Author::class.java, emptySet(), "author")

    /**
     * Holds the reflective constructor after the first parse. It is volatile so other threads see
     * it, and concurrent first calls may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleBean>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ArticleBean {
        var id: Int? = null
        var index: Int? = null
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var shareUrl: String? = null
        var contentImages: List<String>? = null
        var webUrl: String? = null
        var categories: List<Category>? = null
        var meta: Meta? = null
        // featured and page start at 0 because their parameters are primitive; when the key is
        // missing their mask bit stays set and the constructor default replaces this placeholder.
        var featured = 0
        var featuredLabel: String? = null
        var page = 0
        var design: String? = null
        var author: Author? = null
        // With all bits set, every parameter takes its default. A branch clears bit n when it
        // reads constructor parameter n, so reading index and page clears bits 1 and 12, giving
        // 0xffffeffd.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the payload don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = integerAdapter.fromJson(reader)
                1 -> {
                    index = integerAdapter.fromJson(reader)
                    // Clears bit 1, the position of index in the constructor's parameter list.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> title = stringAdapter.fromJson(reader)
                3 -> subTitle = stringAdapter.fromJson(reader)
                4 -> image = stringAdapter.fromJson(reader)
                5 -> shareUrl = stringAdapter.fromJson(reader)
                6 -> {
                    contentImages = stringListAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> webUrl = stringAdapter.fromJson(reader)
                8 -> categories = categoryListAdapter.fromJson(reader)
                9 -> meta = metaAdapter.fromJson(reader)
                10 -> {
                    // An explicit null for featured aborts parsing with the error from
                    // Util.unexpectedNull; only a missing key falls back to the default.
                    featured = primitiveIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured",
                        "featured", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> featuredLabel = stringAdapter.fromJson(reader)
                12 -> {
                    page = primitiveIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                        "page", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    design = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    author = authorAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Looks up the Kotlin default-arguments constructor: the fifteen properties in declaration
        // order, then the int mask and DefaultConstructorMarker. These types must match the
        // primary constructor exactly or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<ArticleBean> = constructorRef ?: ArticleBean::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, List::class.java, String::class.java, List::class.java,
            Meta::class.java, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, Author::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Arguments follow constructor order, and the trailing null fills the marker slot. The
        // mask decides which arguments are kept and which are replaced by defaults.
        return localConstructor.newInstance(
            id,
            index,
            title,
            subTitle,
            image,
            shareUrl,
            contentImages,
            webUrl,
            categories,
            meta,
            featured,
            featuredLabel,
            page,
            design,
            author,
            mask, null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ArticleBean?) {
        // A null bean is rejected; callers that need to write null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("index")
        integerAdapter.toJson(writer, value.index)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // subTitle, shareUrl, webUrl and categories are written under excerpt, link, web_view and
        // category, the same names fromJson reads, so output parses back into the same properties.
        writer.name("excerpt")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("link")
        stringAdapter.toJson(writer, value.shareUrl)
        writer.name("content_images")
        stringListAdapter.toJson(writer, value.contentImages)
        writer.name("web_view")
        stringAdapter.toJson(writer, value.webUrl)
        writer.name("category")
        categoryListAdapter.toJson(writer, value.categories)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.name("featured")
        primitiveIntAdapter.toJson(writer, value.featured)
        writer.name("featured_label")
        stringAdapter.toJson(writer, value.featuredLabel)
        writer.name("page")
        primitiveIntAdapter.toJson(writer, value.page)
        writer.name("design")
        stringAdapter.toJson(writer, value.design)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(ArticleBean).
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ArticleBean").append(')')
        }
    }
}

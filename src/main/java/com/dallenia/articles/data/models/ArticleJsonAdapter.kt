/*
 * Converts Article to and from JSON objects whose keys differ from some property names: excerpt
 * for subTitle, link for shareUrl, web_view for webUrl and category for categories. fromJson reads
 * keys in any order into locals and skips unknown ones. It tracks in a bitmask which of five
 * parameters (index, contentImages, featured, page, design) were seen. When all five appear it
 * calls the constructor directly; otherwise it calls the default-arguments constructor, found by
 * reflection and cached in constructorRef. toJson names all fifteen keys in a fixed order.
 */
package com.dallenia.articles.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Article>() {
  /**
   * This order fixes the indices that selectName returns and the when branches match: id is 0,
   * author is 14.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "index", "title", "excerpt",
      "image", "link", "content_images", "web_view", "category", "meta", "featured",
      "featured_label", "page", "design", "author")

  /**
   * Boxed Int adapter shared by id and index, so a JSON null reads as null rather than failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val contentImagesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contentImages")

  private val categoriesAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categories")

  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  /**
   * Adapter for non-null Int, used by featured and page. A null it returns is turned into an error
   * in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "featured")

  private val authorAdapter: JsonAdapter<Author?> = moshi.adapter(Author::class.java, emptySet(),
      "author")

  /**
   * Resolved on the first object that lacks a tracked key, then reused by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<Article>? = null

  override fun fromJson(reader: JsonReader): Article {
    var result: Article? = null
    // Bit n stands for constructor parameter n. Only bits 1, 6, 10, 12 and 13 are ever cleared,
    // for index, contentImages, featured, page and design.
    var mask0 = -1
    reader.beginObject()
    var id: Int? = null
    var index: Int? = null
    var title: String? = null
    var excerpt: String? = null
    var image: String? = null
    var link: String? = null
    var contentImages: List<String>? = null
    var webView: String? = null
    var categories: List<Category>? = null
    var meta: Meta? = null
    // Starts at 0, not null, because the reflective constructor takes featured and page as
    // primitive ints, which cannot receive null.
    var featured: Int? = 0
    var featuredLabel: String? = null
    var page: Int? = 0
    var design: String? = null
    var author: Author? = null
    while (reader.hasNext()) {
      // A key not listed in options gives -1, and both its name and its value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // id
        0 -> id = integerAdapter.fromJson(reader)
        // index
        1 -> {
          // An explicit JSON null still clears the bit, so index becomes null instead of the
          // constructor's default.
          index = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // title
        2 -> title = stringAdapter.fromJson(reader)
        // excerpt
        3 -> excerpt = stringAdapter.fromJson(reader)
        // image
        4 -> image = stringAdapter.fromJson(reader)
        // link
        5 -> link = stringAdapter.fromJson(reader)
        // content_images
        6 -> {
          contentImages = contentImagesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // web_view
        7 -> webView = stringAdapter.fromJson(reader)
        // category
        8 -> categories = categoriesAdapter.fromJson(reader)
        // meta
        9 -> meta = metaAdapter.fromJson(reader)
        // featured
        10 -> {
          // A JSON null for featured fails with the exception from Util.unexpectedNull, which
          // names the property and the reader path; page is handled the same way.
          featured = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured",
              "featured", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        // featured_label
        11 -> featuredLabel = stringAdapter.fromJson(reader)
        // page
        12 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        // design
        13 -> {
          design = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        // author
        14 -> author = authorAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // When all five tracked keys are present the mask is 0xffffcbbd and the constructor is called
    // directly. featured!! and page!! hold there because both were assigned. If design is missing,
    // bit 13 stays set, the mask is 0xffffebbd and the reflective path runs.
    if (mask0 == 0xffffcbbd.toInt()) {
      // All parameters present - invoke the constructor
      result = Article(
          id = id,
          index = index,
          title = title,
          subTitle = excerpt,
          image = image,
          shareUrl = link,
          contentImages = contentImages,
          webUrl = webView,
          categories = categories,
          meta = meta,
          featured = featured!!,
          featuredLabel = featuredLabel,
          page = page!!,
          design = design,
          author = author
      )
    } else {
      // The lookup lists the fifteen parameter types, then the int mask and the marker class. On
      // the call, the constructor uses its default for every parameter whose bit is still set.
      val localConstructor = constructorRef ?:
          Article::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          java.lang.Integer::class.java, java.lang.String::class.java, java.lang.String::class.java,
          java.lang.String::class.java, java.lang.String::class.java, java.util.List::class.java,
          java.lang.String::class.java, java.util.List::class.java, Meta::class.java,
          Int::class.javaPrimitiveType, java.lang.String::class.java, Int::class.javaPrimitiveType,
          java.lang.String::class.java, Author::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Reflective call
      result = localConstructor.newInstance(
          id,
          index,
          title,
          excerpt,
          image,
          link,
          contentImages,
          webView,
          categories,
          meta,
          featured,
          featuredLabel,
          page,
          design,
          author,
          mask0,
          null)
    }
    return result
  }

  /**
   * Each value goes through the adapter for its type and is written under its JSON key, not its
   * property name, so the output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: Article?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("index")
    integerAdapter.toJson(writer, value_.index)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("excerpt")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("link")
    stringAdapter.toJson(writer, value_.shareUrl)
    writer.name("content_images")
    contentImagesAdapter.toJson(writer, value_.contentImages)
    writer.name("web_view")
    stringAdapter.toJson(writer, value_.webUrl)
    writer.name("category")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("featured")
    intAdapter.toJson(writer, value_.featured)
    writer.name("featured_label")
    stringAdapter.toJson(writer, value_.featuredLabel)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("design")
    stringAdapter.toJson(writer, value_.design)
    writer.name("author")
    authorAdapter.toJson(writer, value_.author)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Article").append(')') }
}

/*
 * Converts ArticleBean to and from JSON with Moshi, mapping each JSON key to a constructor
 * parameter through one shared options table and one delegate adapter per field type. fromJson
 * reads keys in any order into locals and records in mask0 which parameters with defaults actually
 * appeared. It then calls either the primary constructor or, if some of those were missing, the
 * Kotlin defaults constructor, which is found by reflection and cached in constructorRef. toJson
 * writes all fifteen keys in a fixed order through the same delegate adapters.
 */
package com.dallenia.articles.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleBean>() {
  /**
   * selectName returns the position of the matched key in this list, so the order here must match
   * the numbered branches in fromJson; a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "index", "title", "excerpt",
      "image", "link", "content_images", "web_view", "category", "meta", "featured",
      "featured_label", "page", "design", "author")

  /**
   * The last argument only names the field in error messages; Int::class.javaObjectType requests
   * the boxed Integer type, so a JSON null reads as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contentImages")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categories")

  private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(),
      "meta")

  /**
   * Shared by the non-null featured and page fields; fromJson turns a null result into an error
   * instead of storing it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "featured")

  private val nullableAuthorAdapter: JsonAdapter<Author?> = moshi.adapter(Author::class.java,
      emptySet(), "author")

  @Volatile
  private var constructorRef: Constructor<ArticleBean>? = null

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
    var featured: Int = 0
    // mask0 starts with every bit set. Each branch for a parameter with a default clears that
    // parameter's bit, so a bit still set after the loop means the key was absent and the default
    // should apply.
    var mask0 = -1
    var featuredLabel: String? = null
    var page: Int = 0
    var design: String? = null
    var author: Author? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent id and a JSON null id both leave id null.
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> {
          index = nullableIntAdapter.fromJson(reader)
          // index is constructor parameter 1, and 0xfffffffd is all ones except bit 1.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> subTitle = nullableStringAdapter.fromJson(reader)
        4 -> image = nullableStringAdapter.fromJson(reader)
        5 -> shareUrl = nullableStringAdapter.fromJson(reader)
        6 -> {
          contentImages = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> webUrl = nullableStringAdapter.fromJson(reader)
        8 -> categories = nullableListOfCategoryAdapter.fromJson(reader)
        9 -> meta = nullableMetaAdapter.fromJson(reader)
        10 -> {
          // featured has a default but does not accept null: an explicit JSON null throws an error
          // naming the field, while a missing key falls back to the default.
          featured = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured",
              "featured", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> featuredLabel = nullableStringAdapter.fromJson(reader)
        12 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          design = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> author = nullableAuthorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This constant is the mask after all five defaulted fields (index, contentImages, featured,
    // page, design) were read, which clears bits 1, 6, 10, 12 and 13. Only then does every
    // argument come from JSON, so the primary constructor can be called directly.
    if (mask0 == 0xffffcbbd.toInt()) {
      return ArticleBean(
          id = id,
          index = index,
          title = title,
          subTitle = subTitle,
          image = image,
          shareUrl = shareUrl,
          contentImages = contentImages,
          webUrl = webUrl,
          categories = categories,
          meta = meta,
          featured = featured,
          featuredLabel = featuredLabel,
          page = page,
          design = design,
          author = author
      )
    } else {
      // The defaults constructor takes the fifteen parameters plus the int mask and a
      // DefaultConstructorMarker, and uses the declared default for each parameter whose mask bit
      // is still set. For example, JSON without design leaves bit 13 set, so design gets its
      // default even though the local is null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArticleBean> = this.constructorRef ?:
          ArticleBean::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, List::class.java,
          Meta::class.java, Int::class.java, String::class.java, Int::class.java, String::class.java,
          Author::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker slot, which exists only to keep this constructor's
      // signature distinct.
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
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under its JSON key in a fixed order, handing each value to the delegate
   * adapter for its type.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("index")
    nullableIntAdapter.toJson(writer, value_.index)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("excerpt")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.shareUrl)
    writer.name("content_images")
    nullableListOfStringAdapter.toJson(writer, value_.contentImages)
    writer.name("web_view")
    nullableStringAdapter.toJson(writer, value_.webUrl)
    writer.name("category")
    nullableListOfCategoryAdapter.toJson(writer, value_.categories)
    writer.name("meta")
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.name("featured")
    // featured and page are non-null in the class, so they are always written as numbers.
    intAdapter.toJson(writer, value_.featured)
    writer.name("featured_label")
    nullableStringAdapter.toJson(writer, value_.featuredLabel)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("design")
    nullableStringAdapter.toJson(writer, value_.design)
    writer.name("author")
    nullableAuthorAdapter.toJson(writer, value_.author)
    writer.endObject()
  }

  /**
   * Presizes the builder to 33 characters, the exact length of the text: 21 for the prefix, 11 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ArticleBean").append(')') }
}

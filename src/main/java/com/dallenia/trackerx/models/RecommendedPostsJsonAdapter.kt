/*
 * Converts RecommendedPosts to and from JSON objects with Moshi. Reading walks the object key by
 * key, hands each value to one of three value adapters and records in a bit mask which constructor
 * parameters were seen. If all of them were seen, the constructor is called directly; otherwise
 * the Kotlin defaults constructor is looked up once by reflection, cached and called with that
 * mask. Writing emits all sixteen keys in a fixed order. The options order, the when branch
 * numbers and the mask bit positions must match the data class parameter order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendedPostsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendedPosts>() {
  /**
   * selectName returns a key's index in this list, so position n must be the key handled by branch
   * n, which clears bit n of the mask. Adding or reordering a key means changing all three
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "group", "image", "title",
      "total_votes", "answer", "reply_count", "fullname", "user_id", "user_slug", "user_image",
      "share_url", "type", "user_tagline", "like_count", "post_type")

  /**
   * Serves the three non-null Int properties, so a JSON null for id, total_votes or reply_count
   * makes reading fail.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "group")

  /**
   * The boxed Integer type lets userId and likeCount hold JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<RecommendedPosts>? = null

  override fun fromJson(reader: JsonReader): RecommendedPosts {
    // These three slots start at 0, not null, because the reflective path still passes a missing
    // key's value to a primitive int parameter, which cannot take null. The set mask bit then
    // makes the constructor use its own default instead.
    var id: Int? = 0
    reader.beginObject()
    var totalVotes: Int? = id
    var replyCount: Int? = totalVotes
    // Each bit still set marks a parameter that was absent and takes its default
    var mask0 = -1
    var group: String? = null
    var image: String? = null
    var title: String? = null
    var answer: String? = null
    var fullname: String? = null
    var userId: Int? = null
    var userSlug: String? = null
    var userImage: String? = null
    var shareUrl: String? = null
    var type: String? = null
    var userTagline: String? = null
    var likeCount: Int? = null
    var postType: String? = null
    // Each key found clears its bit, and a repeated key overwrites the earlier value. Example: a
    // body with only id and title clears bits 0 and 3, leaving the low half at 0xFFF6, so group,
    // image and the rest take their defaults.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // An explicit JSON null is stored and still clears the bit, so it counts as a present
          // value rather than a missing one.
          group = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          totalVotes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalVotes",
              "total_votes", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          answer = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          replyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyCount",
              "reply_count", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          fullname = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          userId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          userSlug = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          userImage = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          shareUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          userTagline = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          likeCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          postType = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
      }
    }
    // endObject needs every name and value consumed, which the skip calls for unknown keys ensure.
    reader.endObject()
    // Only bits 0 to 15 stand for parameters. When all sixteen keys appeared, the low half is zero
    // and the untouched upper half leaves 0xffff0000.
    if (mask0 == 0xffff0000.toInt()) {
      // All parameters are set, invoke the constructor directly
      return RecommendedPosts(
          id = id as Int,
          group = group,
          image = image,
          title = title,
          totalVotes = totalVotes as Int,
          answer = answer,
          replyCount = replyCount as Int,
          fullname = fullname,
          userId = userId,
          userSlug = userSlug,
          userImage = userImage,
          shareUrl = shareUrl,
          type = type,
          userTagline = userTagline,
          likeCount = likeCount,
          postType = postType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: RecommendedPosts::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with the data class
      // defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          group,
          image,
          title,
          totalVotes,
          answer,
          replyCount,
          fullname,
          userId,
          userSlug,
          userImage,
          shareUrl,
          type,
          userTagline,
          likeCount,
          postType,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecommendedPosts?) {
    if (value_ == null) {
      // Null input is refused; wrapping this adapter with nullSafe() writes JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Keys are written in the same order as options, and null properties are written or dropped
    // according to the writer's serializeNulls setting.
    intAdapter.toJson(writer, value_.id)
    writer.name("group")
    stringAdapter.toJson(writer, value_.group)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("total_votes")
    intAdapter.toJson(writer, value_.totalVotes)
    writer.name("answer")
    stringAdapter.toJson(writer, value_.answer)
    writer.name("reply_count")
    intAdapter.toJson(writer, value_.replyCount)
    writer.name("fullname")
    stringAdapter.toJson(writer, value_.fullname)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("user_slug")
    stringAdapter.toJson(writer, value_.userSlug)
    writer.name("user_image")
    stringAdapter.toJson(writer, value_.userImage)
    writer.name("share_url")
    stringAdapter.toJson(writer, value_.shareUrl)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("user_tagline")
    stringAdapter.toJson(writer, value_.userTagline)
    writer.name("like_count")
    nullableIntAdapter.toJson(writer, value_.likeCount)
    writer.name("post_type")
    stringAdapter.toJson(writer, value_.postType)
    writer.endObject()
  }

  /**
   * 38 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RecommendedPosts").append(')')
    }
}

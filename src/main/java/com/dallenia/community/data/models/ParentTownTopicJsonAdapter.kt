/*
 * Converts ParentTownTopic objects to and from a JSON object with 23 snake_case keys, using Moshi.
 * fromJson matches each name against a fixed options table and passes the value to one of five
 * delegate adapters, which are built from the Moshi instance at construction. Each key it sees
 * clears one bit of a mask. If all 23 keys were present, it calls the primary constructor.
 * Otherwise it looks up, caches and calls the Kotlin defaults constructor, so missing properties
 * get their declared defaults. toJson writes all 23 keys back in the same fixed order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.onboardingx.data.entities.ParentTownGroup
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.viewpagergallery.data.AppImage
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ParentTownTopicJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ParentTownTopic>() {
  /**
   * A name's position in this table is the branch number that selectName returns in fromJson.
   * Inserting or reordering a name therefore means changing the when branches, the mask bits and
   * the constructor arguments to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "group_id",
      "user_id", "slug", "title", "message", "like_count", "locale", "status", "images",
      "visible_time", "nice_time", "url", "image_count", "nsfw", "expert_reply_count",
      "share_url", "reply_count", "anon_status", "user", "group", "hashtag_count",
      "post_type")

  /**
   * One Int adapter serves every integer property. The last argument is a property name given to
   * Moshi, not the JSON key that is read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "slug")

  /**
   * Builds the List<AppImage> type at runtime with Types, because a plain class literal cannot
   * carry the element type.
   */
  private val nullableListOfAppImageAdapter: JsonAdapter<List<AppImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AppImage::class.java),
      emptySet(), "images")

  private val nullableParentTownUserAdapter: JsonAdapter<ParentTownUser?> =
    moshi.adapter(ParentTownUser::class.java, emptySet(), "parentTownUser")

  private val nullableParentTownGroupAdapter: JsonAdapter<ParentTownGroup?> =
    moshi.adapter(ParentTownGroup::class.java, emptySet(), "parentTownGroup")

  @Volatile
  private var constructorRef: Constructor<ParentTownTopic>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ParentTownTopic").append(')') }

  /**
   * Reads one JSON object. A JSON null for any integer key throws through Util.unexpectedNull. A
   * null for a string, list, user or group key is stored as null. If a key appears twice, its last
   * value wins, and its bit is already cleared.
   */
  override fun fromJson(reader: JsonReader): ParentTownTopic {
    // Integer locals start at 0 only as placeholders. If a key is missing, its mask bit stays set
    // and the defaults constructor uses the declared default instead of this 0.
    var id: Int? = 0
    var groupId: Int? = 0
    var userId: Int? = 0
    var slug: String? = null
    var title: String? = null
    var message: String? = null
    var likeCount: Int? = 0
    var locale: String? = null
    var status: Int? = 0
    var images: List<AppImage>? = null
    var visibleTime: String? = null
    var niceTime: String? = null
    var url: String? = null
    var imageCount: Int? = 0
    var nsfw: Int? = 0
    var expertReplyCount: Int? = 0
    var shareUrl: String? = null
    var replyCount: Int? = 0
    var anonStatus: Int? = 0
    var parentTownUser: ParentTownUser? = null
    var parentTownGroup: ParentTownGroup? = null
    var hashtagCount: Int? = 0
    var postType: String? = null
    // mask0 starts with all 32 bits set, and branch n clears bit n. For example, 0xfffffffe clears
    // bit 0 for "id" and 0xfffffffd clears bit 1 for "group_id". Any of the low 23 bits still set
    // means that key never appeared.
    var mask0 = -0x1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in the options table are skipped together with their values, so extra fields
          // do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // For a JSON null the Int adapter returns null, which is rejected here with both the
          // property name and the JSON key in the error.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount",
              "like_count", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          images = nullableListOfAppImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          visibleTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          niceTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          imageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageCount",
              "image_count", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          nsfw = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nsfw", "nsfw", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          expertReplyCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("expertReplyCount", "expert_reply_count", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          shareUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          replyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyCount",
              "reply_count", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          anonStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonStatus",
              "anon_status", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          parentTownUser = nullableParentTownUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          parentTownGroup = nullableParentTownGroupAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          hashtagCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashtagCount",
              "hashtag_count", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          postType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 through 22 leaves only the upper nine bits set, which is 0xff800000. Any
    // missing key changes the value: omitting only "post_type" keeps bit 22 and gives 0xffc00000,
    // which sends control to the reflective branch.
    if (mask0 == 0xff800000.toInt()) {
      // All parameters were read, so the primary constructor can be called directly
      return ParentTownTopic(
          id = id!!,
          groupId = groupId!!,
          userId = userId!!,
          slug = slug,
          title = title,
          message = message,
          likeCount = likeCount!!,
          locale = locale,
          status = status!!,
          images = images,
          visibleTime = visibleTime,
          niceTime = niceTime,
          url = url,
          imageCount = imageCount!!,
          nsfw = nsfw!!,
          expertReplyCount = expertReplyCount!!,
          shareUrl = shareUrl,
          replyCount = replyCount!!,
          anonStatus = anonStatus!!,
          parentTownUser = parentTownUser,
          parentTownGroup = parentTownGroup,
          hashtagCount = hashtagCount!!,
          post_type = postType
      )
    }
    else {
      // Reflectively invoke the synthetic defaults constructor; the mask marks the missing args
      @Suppress("UNCHECKED_CAST")
      val localConstructor =
          this.constructorRef
          ?: ParentTownTopic::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, List::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, ParentTownUser::class.java,
          ParentTownGroup::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef =
              it }
      // Arguments follow the declared parameter order. Next comes the mask, whose set bits tell
      // the constructor which values to replace with defaults, and then null for the
      // DefaultConstructorMarker slot. This list must match the parameter types passed to
      // getDeclaredConstructor one for one.
      return localConstructor.newInstance(
          id,
          groupId,
          userId,
          slug,
          title,
          message,
          likeCount,
          locale,
          status,
          images,
          visibleTime,
          niceTime,
          url,
          imageCount,
          nsfw,
          expertReplyCount,
          shareUrl,
          replyCount,
          anonStatus,
          parentTownUser,
          parentTownGroup,
          hashtagCount,
          postType,
          mask0,
          null
      )
    }
  }

  /**
   * Throws NullPointerException for a null topic, so callers that need null output must wrap this
   * adapter with nullSafe(). Null property values are handed to the nullable delegates, which
   * write them as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ParentTownTopic?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, and a name is emitted for every
    // property even when its value is null.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("group_id")
    intAdapter.toJson(writer, value_.groupId)

    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)

    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)

    writer.name("like_count")
    intAdapter.toJson(writer, value_.likeCount)

    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)

    writer.name("status")
    intAdapter.toJson(writer, value_.status)

    writer.name("images")
    nullableListOfAppImageAdapter.toJson(writer, value_.images)

    writer.name("visible_time")
    nullableStringAdapter.toJson(writer, value_.visibleTime)

    writer.name("nice_time")
    nullableStringAdapter.toJson(writer, value_.niceTime)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)

    writer.name("image_count")
    intAdapter.toJson(writer, value_.imageCount)

    writer.name("nsfw")
    intAdapter.toJson(writer, value_.nsfw)

    writer.name("expert_reply_count")
    intAdapter.toJson(writer, value_.expertReplyCount)

    writer.name("share_url")
    nullableStringAdapter.toJson(writer, value_.shareUrl)

    writer.name("reply_count")
    intAdapter.toJson(writer, value_.replyCount)

    writer.name("anon_status")
    intAdapter.toJson(writer, value_.anonStatus)

    // The JSON keys "user" and "group" map to the parentTownUser and parentTownGroup properties.
    // Renaming either side must keep them paired with the matching entries in the options table.
    writer.name("user")
    nullableParentTownUserAdapter.toJson(writer, value_.parentTownUser)

    writer.name("group")
    nullableParentTownGroupAdapter.toJson(writer, value_.parentTownGroup)

    writer.name("hashtag_count")
    intAdapter.toJson(writer, value_.hashtagCount)

    writer.name("post_type")
    nullableStringAdapter.toJson(writer, value_.post_type)

    writer.endObject()
  }
}

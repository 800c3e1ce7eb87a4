/*
 * Converts between JSON objects and ParentFeed values with Moshi, handing each nested value to an
 * adapter looked up once from the Moshi instance when the adapter is built. fromJson walks the
 * object key by key and matches names through options. It stores each value in a local and clears
 * one bit of mask0 for each constructor property it sees. After the object closes, it builds the
 * result through the primary constructor when every such property appeared, or otherwise through a
 * cached reflective constructor that fills defaults from the mask; oldActions is assigned
 * afterwards as a property. toJson writes the same keys in the same order.
 */
package com.dallenia.community.data.dtos.feed

import com.dallenia.community.data.models.feed.ParentFeed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.dallenia.community.data.dtos.ParentTownActions
import com.dallenia.community.data.dtos.ParentTownLike
import com.dallenia.community.data.dtos.ParentTownReply
import com.dallenia.community.data.dtos.ParentTownTopic
import com.dallenia.community.data.dtos.Recommended
import com.dallenia.profile.data.dtos.ParentTownNewActions

import java.lang.reflect.Constructor

class ParentFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentFeed>() {
  /**
   * The order of these names fixes the indices selectName returns below: index n in fromJson means
   * the n-th name here, so inserting or reordering a name requires renumbering the when branches
   * and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topic", "likes",
      "target_url", "label", "replies", "comments", "block_levels", "reason", "type", "hide_url",
      "more_comment_count", "reply_allowed", "recommended", "actions", "reply_sorting",
      "alert_banner", "reactions", "oldActions")

  private val topicAdapter: JsonAdapter<ParentTownTopic> =
      moshi.adapter(ParentTownTopic::class.java, emptySet(), "topic")

  private val likesAdapter: JsonAdapter<ParentTownLike> =
      moshi.adapter(ParentTownLike::class.java, emptySet(), "likes")

  /**
   * One adapter serves all five string keys: target_url, label, reason, type and hide_url.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bannerTargetUrl")

  private val replyListAdapter: JsonAdapter<List<ParentTownReply>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownReply::class.java),
      emptySet(), "replies")

  private val blockLevelListAdapter: JsonAdapter<List<BlockLevel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BlockLevel::class.java), emptySet(),
      "blockLevels")

  /**
   * Primitive adapter for more_comment_count, the only non-nullable property; reply_allowed uses
   * the boxed nullableIntAdapter so it may decode to null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "moreCommentCount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "replyEnabled")

  private val recommendedAdapter: JsonAdapter<Recommended?> =
      moshi.adapter(Recommended::class.java, emptySet(), "recommended")

  private val actionListAdapter: JsonAdapter<List<ParentTownNewActions>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownNewActions::class.java),
      emptySet(), "actions")

  private val sortingOptionListAdapter: JsonAdapter<List<SortingOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SortingOption::class.java),
      emptySet(), "replySorting")

  private val alertBannerAdapter: JsonAdapter<AlertBanner?> =
      moshi.adapter(AlertBanner::class.java, emptySet(), "alertBanner")

  private val reactionAdapter: JsonAdapter<UserSelectedReaction?> =
      moshi.adapter(UserSelectedReaction::class.java, emptySet(), "userSelectedReaction")

  private val oldActionsAdapter: JsonAdapter<ParentTownActions?> =
      moshi.adapter(ParentTownActions::class.java, emptySet(), "oldActions")

  @Volatile
  private var constructorRef: Constructor<ParentFeed>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ParentFeed").append(')')
  }

  override fun fromJson(reader: JsonReader): ParentFeed {
    // All 32 bits start set, and reading the n-th constructor property clears bit n. A bit still
    // set later tells the defaults constructor to use that parameter's default value.
    var mask0 = -1
    var topic: ParentTownTopic? = null
    var likes: ParentTownLike? = null
    var bannerTargetUrl: String? = null
    var bannerLabel: String? = null
    var replies: List<ParentTownReply>? = null
    var comments: List<ParentTownReply>? = null
    var blockLevels: List<BlockLevel>? = null
    var reason: String? = null
    var type: String? = null
    var hideUrl: String? = null
    // Placeholder only: when the key is absent, bit 10 stays set and the defaults constructor
    // replaces this 0 with ParentFeed's own default.
    var moreCommentCount: Int? = 0
    var replyEnabled: Int? = null
    var recommended: Recommended? = null
    var actions: List<ParentTownNewActions>? = null
    var replySorting: List<SortingOption>? = null
    var alertBanner: AlertBanner? = null
    var userSelectedReaction: UserSelectedReaction? = null
    var oldActions: ParentTownActions? = null
    // Records whether the oldActions key appeared at all, since it has no mask bit; this tells an
    // absent key apart from an explicit JSON null.
    var activeOldAction = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> {
          topic = topicAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          likes = likesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          bannerTargetUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          bannerLabel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          replies = replyListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          comments = replyListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          blockLevels = blockLevelListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          reason = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          hideUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          moreCommentCount = intAdapter.fromJson(reader)
          // A JSON null here is rejected with an error naming both the property and the JSON key,
          // because ParentFeed takes a non-null Int.
          if (moreCommentCount == null) {
            throw Util.unexpectedNull("moreCommentCount", "more_comment_count", reader)
          }
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          replyEnabled = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          recommended = recommendedAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          actions = actionListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          replySorting = sortingOptionListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          alertBanner = alertBannerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          userSelectedReaction = reactionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          // oldActions does not clear a mask bit, because it is not one of the constructor
          // parameters and is set on the built object instead.
          oldActions = oldActionsAdapter.fromJson(reader)
          activeOldAction = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the next hasNext or selectName would read it as a
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when bits 0 through 16 are all cleared, meaning all 17 constructor keys
    // appeared. Example: JSON with only topic and likes leaves mask0 at 0xfffffffc, which differs,
    // so the defaults constructor runs with bits 2 to 16 set.
    return if (mask0 == 0xfffe0000.toInt()) {
      ParentFeed(
        topic = topic,
        likes = likes,
        bannerTargetUrl = bannerTargetUrl,
        bannerLabel = bannerLabel,
        replies = replies,
        comments = comments,
        blockLevels = blockLevels,
        reason = reason,
        type = type,
        hideUrl = hideUrl,
        moreCommentCount = moreCommentCount!!,
        replyEnabled = replyEnabled,
        recommended = recommended,
        actions = actions,
        replySorting = replySorting,
        alertBanner = alertBanner,
        userSelectedReaction = userSelectedReaction
      ).apply {
        // Applied only when the key was read, so an absent oldActions keeps whatever value the
        // constructor gave it, while an explicit JSON null overwrites it with null.
        if (activeOldAction) this.oldActions = oldActions
      }
    } else {
      // The parameter types must match ParentFeed's constructor order exactly, followed by the Int
      // bit mask and the marker type that selects the defaults variant.
      val localConstructor: Constructor<ParentFeed> = this.constructorRef ?:
          ParentFeed::class.java.getDeclaredConstructor(ParentTownTopic::class.java,
          ParentTownLike::class.java, String::class.java, String::class.java,
          List::class.java, List::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
          Recommended::class.java, List::class.java, List::class.java, AlertBanner::class.java,
          UserSelectedReaction::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the same order; mask0 marks the absent ones and the trailing null fills
      // the marker slot.
      localConstructor.newInstance(
        topic,
        likes,
        bannerTargetUrl,
        bannerLabel,
        replies,
        comments,
        blockLevels,
        reason,
        type,
        hideUrl,
        moreCommentCount,
        replyEnabled,
        recommended,
        actions,
        replySorting,
        alertBanner,
        userSelectedReaction,
        mask0,
        null
      ).apply {
        if (activeOldAction) this.oldActions = oldActions
      }
    }
  }

  /**
   * A null value is rejected rather than written as JSON null; callers who want that must wrap the
   * adapter with nullSafe(). Every key goes through the same adapters and names that fromJson
   * reads, oldActions included, so the output can be parsed back by this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ParentFeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic")
    topicAdapter.toJson(writer, value_.topic)
    writer.name("likes")
    likesAdapter.toJson(writer, value_.likes)
    writer.name("target_url")
    stringAdapter.toJson(writer, value_.bannerTargetUrl)
    writer.name("label")
    stringAdapter.toJson(writer, value_.bannerLabel)
    writer.name("replies")
    replyListAdapter.toJson(writer, value_.replies)
    writer.name("comments")
    replyListAdapter.toJson(writer, value_.comments)
    writer.name("block_levels")
    blockLevelListAdapter.toJson(writer, value_.blockLevels)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("hide_url")
    stringAdapter.toJson(writer, value_.hideUrl)
    writer.name("more_comment_count")
    intAdapter.toJson(writer, value_.moreCommentCount)
    writer.name("reply_allowed")
    nullableIntAdapter.toJson(writer, value_.replyEnabled)
    writer.name("recommended")
    recommendedAdapter.toJson(writer, value_.recommended)
    writer.name("actions")
    actionListAdapter.toJson(writer, value_.actions)
    writer.name("reply_sorting")
    sortingOptionListAdapter.toJson(writer, value_.replySorting)
    writer.name("alert_banner")
    alertBannerAdapter.toJson(writer, value_.alertBanner)
    writer.name("reactions")
    reactionAdapter.toJson(writer, value_.userSelectedReaction)
    writer.name("oldActions")
    oldActionsAdapter.toJson(writer, value_.oldActions)
    writer.endObject()
  }
}

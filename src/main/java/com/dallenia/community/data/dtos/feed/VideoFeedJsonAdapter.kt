/*
 * Reads and writes VideoFeed as a JSON object with nineteen keys, each handled by a child adapter
 * obtained from Moshi up front; some adapters are shared by several keys. fromJson collects values
 * in locals and builds the instance through its only constructor parameter, video. It then assigns
 * the inherited mutable properties only for keys that actually appeared, so absent keys keep
 * whatever values the new instance starts with. Whether video was read is tracked in a bit mask,
 * which chooses between the plain constructor and the synthetic defaults constructor; that
 * constructor is looked up by reflection once and cached. toJson writes every key in a fixed
 * order.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.dallenia.community.data.models.ParentTownActions
import com.dallenia.community.data.models.feed.BlockLevel
import com.dallenia.community.data.models.feed.SortingOption
import com.dallenia.community.data.models.ParentTownLike
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.dtos.ParentTownVideo
import com.dallenia.community.data.models.Recommended
import com.dallenia.profile.data.dtos.ParentTownNewActions

import java.lang.reflect.Constructor

class VideoFeedJsonAdapter(moshi: Moshi) : JsonAdapter<VideoFeed>() {
  /**
   * The position of each name is the index selectName returns, so branch 0 is "video" and branch
   * 18 is "oldActions". Several keys map to differently named properties: "target_url" to
   * bannerTargetUrl, "label" to bannerLabel, "reply_allowed" to replyEnabled and "reactions" to
   * userSelectedReaction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video", "topic", "likes",
      "target_url", "label", "replies", "comments", "block_levels", "reason", "type", "hide_url",
      "more_comment_count", "reply_allowed", "recommended", "actions", "reply_sorting",
      "alert_banner", "reactions", "oldActions")

  private val videoAdapter: JsonAdapter<ParentTownVideo?> = moshi.adapter(ParentTownVideo::class.java,
      emptySet(), "video")

  private val topicAdapter: JsonAdapter<ParentTownTopic?> = moshi.adapter(ParentTownTopic::class.java,
      emptySet(), "topic")

  private val likesAdapter: JsonAdapter<ParentTownLike?> = moshi.adapter(ParentTownLike::class.java,
      emptySet(), "likes")

  /**
   * One String adapter serves target_url, label, reason, type and hide_url; the "bannerTargetUrl"
   * label does not tie it to that key.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bannerTargetUrl")

  /**
   * Shared by "replies" and "comments", which both decode into List<ParentTownReply> but land in
   * separate properties.
   */
  private val repliesAdapter: JsonAdapter<List<ParentTownReply>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownReply::class.java),
      emptySet(), "replies")

  private val blockLevelsAdapter: JsonAdapter<List<BlockLevel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BlockLevel::class.java), emptySet(),
      "blockLevels")

  /**
   * Primitive int adapter for more_comment_count, the one field here whose JSON value may not be
   * null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "moreCommentCount")

  /**
   * Boxed Int for reply_allowed, so a JSON null is accepted and stored as null.
   */
  private val replyEnabledAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "replyEnabled")

  private val recommendedAdapter: JsonAdapter<Recommended?> = moshi.adapter(Recommended::class.java,
      emptySet(), "recommended")

  private val actionsAdapter: JsonAdapter<List<ParentTownNewActions>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownNewActions::class.java),
      emptySet(), "actions")

  private val replySortingAdapter: JsonAdapter<List<SortingOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SortingOption::class.java),
      emptySet(), "replySorting")

  private val alertBannerAdapter: JsonAdapter<AlertBanner?> = moshi.adapter(AlertBanner::class.java,
      emptySet(), "alertBanner")

  private val reactionAdapter: JsonAdapter<UserSelectedReaction?> =
      moshi.adapter(UserSelectedReaction::class.java, emptySet(), "userSelectedReaction")

  private val oldActionsAdapter: JsonAdapter<ParentTownActions?> =
      moshi.adapter(ParentTownActions::class.java, emptySet(), "oldActions")

  @Volatile
  private var constructorRef: Constructor<VideoFeed>? = null

  /**
   * Capacity 31 is the exact length of the result: 21 for the prefix, 9 for "VideoFeed" and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("VideoFeed").append(')')
      }

  override fun fromJson(reader: JsonReader): VideoFeed {
    // All bits start set. Bit 0 is cleared when "video" is read, and a bit that is still set tells
    // the defaults constructor to use the default for that parameter.
    var mask0 = -1
    var video: ParentTownVideo? = null
    // Each property outside the constructor gets a flag. A key present with JSON null still
    // overwrites the instance value, while an absent key leaves it untouched.
    var topicSet = false
    var topic: ParentTownTopic? = null
    var likesSet = false
    var likes: ParentTownLike? = null
    var bannerTargetUrlSet = false
    var bannerTargetUrl: String? = null
    var bannerLabelSet = false
    var bannerLabel: String? = null
    var repliesSet = false
    var replies: List<ParentTownReply>? = null
    var commentsSet = false
    var comments: List<ParentTownReply>? = null
    var blockLevelsSet = false
    var blockLevels: List<BlockLevel>? = null
    var reasonSet = false
    var reason: String? = null
    var typeSet = false
    var type: String? = null
    var hideUrlSet = false
    var hideUrl: String? = null
    // No flag here: a null local means the key was absent, because a present key can never leave
    // it null.
    var moreCommentCount: Int? = null
    var replyEnabledSet = false
    var replyEnabled: Int? = null
    var recommendedSet = false
    var recommended: Recommended? = null
    var actionsSet = false
    var actions: List<ParentTownNewActions>? = null
    var replySortingSet = false
    var replySorting: List<SortingOption>? = null
    var alertBannerSet = false
    var alertBanner: AlertBanner? = null
    var userSelectedReactionSet = false
    var userSelectedReaction: UserSelectedReaction? = null
    var oldActionsSet = false
    var oldActions: ParentTownActions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            video = videoAdapter.fromJson(reader)
            // Clearing bit 0 turns mask0 from -1 into -2.
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            topic = topicAdapter.fromJson(reader)
            topicSet = true
        }
        2 -> {
            likes = likesAdapter.fromJson(reader)
            likesSet = true
        }
        3 -> {
            bannerTargetUrl = stringAdapter.fromJson(reader)
            bannerTargetUrlSet = true
        }
        4 -> {
            bannerLabel = stringAdapter.fromJson(reader)
            bannerLabelSet = true
        }
        5 -> {
            replies = repliesAdapter.fromJson(reader)
            repliesSet = true
        }
        6 -> {
            comments = repliesAdapter.fromJson(reader)
            commentsSet = true
        }
        7 -> {
            blockLevels = blockLevelsAdapter.fromJson(reader)
            blockLevelsSet = true
        }
        8 -> {
            reason = stringAdapter.fromJson(reader)
            reasonSet = true
        }
        9 -> {
            type = stringAdapter.fromJson(reader)
            typeSet = true
        }
        10 -> {
            hideUrl = stringAdapter.fromJson(reader)
            hideUrlSet = true
        }
        11 -> {
            moreCommentCount = intAdapter.fromJson(reader)
            // A present but null more_comment_count fails the whole read with an error naming both
            // the property and the JSON key.
            if (moreCommentCount == null) {
                throw Util.unexpectedNull("moreCommentCount", "more_comment_count", reader)
            }
        }
        12 -> {
            replyEnabled = replyEnabledAdapter.fromJson(reader)
            replyEnabledSet = true
        }
        13 -> {
            recommended = recommendedAdapter.fromJson(reader)
            recommendedSet = true
        }
        14 -> {
            actions = actionsAdapter.fromJson(reader)
            actionsSet = true
        }
        15 -> {
            replySorting = replySortingAdapter.fromJson(reader)
            replySortingSet = true
        }
        16 -> {
            alertBanner = alertBannerAdapter.fromJson(reader)
            alertBannerSet = true
        }
        17 -> {
            userSelectedReaction = reactionAdapter.fromJson(reader)
            userSelectedReactionSet = true
        }
        18 -> {
            oldActions = oldActionsAdapter.fromJson(reader)
            oldActionsSet = true
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All constructor parameters present: call the constructor directly, else use the defaults constructor
    val instance = if (mask0 == -0x2) {
      VideoFeed(video = video)
    } else {
      // The reflective lookup of VideoFeed(ParentTownVideo, int, DefaultConstructorMarker) runs
      // once per adapter and later calls reuse constructorRef; newInstance receives null for the
      // marker.
      val localConstructor: Constructor<VideoFeed>? = this.constructorRef
      if (localConstructor == null) {
          val constructor = VideoFeed::class.java.getDeclaredConstructor(ParentTownVideo::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef = constructor
          constructor
        } else {
          localConstructor
        }.newInstance(video, mask0, null)
    }
    // These assignments must follow construction because the properties are not constructor
    // parameters; each runs only when its flag shows the key appeared.
    return instance.apply {
      if (topicSet) {
        this.topic = topic
      }
      if (likesSet) {
        this.likes = likes
      }
      if (bannerTargetUrlSet) {
        this.bannerTargetUrl = bannerTargetUrl
      }
      if (bannerLabelSet) {
        this.bannerLabel = bannerLabel
      }
      if (repliesSet) {
        this.replies = replies
      }
      if (commentsSet) {
        this.comments = comments
      }
      if (blockLevelsSet) {
        this.blockLevels = blockLevels
      }
      if (reasonSet) {
        this.reason = reason
      }
      if (typeSet) {
        this.type = type
      }
      if (hideUrlSet) {
        this.hideUrl = hideUrl
      }
      // Keeps the instance's existing count when the key was absent.
      this.moreCommentCount = moreCommentCount ?: this.moreCommentCount
      if (replyEnabledSet) {
        this.replyEnabled = replyEnabled
      }
      if (recommendedSet) {
        this.recommended = recommended
      }
      if (actionsSet) {
        this.actions = actions
      }
      if (replySortingSet) {
        this.replySorting = replySorting
      }
      if (alertBannerSet) {
        this.alertBanner = alertBanner
      }
      if (userSelectedReactionSet) {
        this.userSelectedReaction = userSelectedReaction
      }
      if (oldActionsSet) {
        this.oldActions = oldActions
      }
    }
  }

  /**
   * Writes all nineteen keys in the same order as options, each through the adapter used to read
   * it, so names go out exactly as fromJson expects them.
   */
  override fun toJson(writer: JsonWriter, value_: VideoFeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video")
    videoAdapter.toJson(writer, value_.video)
    writer.name("topic")
    topicAdapter.toJson(writer, value_.topic)
    writer.name("likes")
    likesAdapter.toJson(writer, value_.likes)
    writer.name("target_url")
    stringAdapter.toJson(writer, value_.bannerTargetUrl)
    writer.name("label")
    stringAdapter.toJson(writer, value_.bannerLabel)
    writer.name("replies")
    repliesAdapter.toJson(writer, value_.replies)
    writer.name("comments")
    repliesAdapter.toJson(writer, value_.comments)
    writer.name("block_levels")
    blockLevelsAdapter.toJson(writer, value_.blockLevels)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("hide_url")
    stringAdapter.toJson(writer, value_.hideUrl)
    writer.name("more_comment_count")
    intAdapter.toJson(writer, value_.moreCommentCount)
    writer.name("reply_allowed")
    replyEnabledAdapter.toJson(writer, value_.replyEnabled)
    writer.name("recommended")
    recommendedAdapter.toJson(writer, value_.recommended)
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.name("reply_sorting")
    replySortingAdapter.toJson(writer, value_.replySorting)
    writer.name("alert_banner")
    alertBannerAdapter.toJson(writer, value_.alertBanner)
    writer.name("reactions")
    reactionAdapter.toJson(writer, value_.userSelectedReaction)
    writer.name("oldActions")
    oldActionsAdapter.toJson(writer, value_.oldActions)
    writer.endObject()
  }
}

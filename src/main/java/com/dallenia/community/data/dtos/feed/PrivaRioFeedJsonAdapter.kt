/*
 * Converts PrivaRioFeed to and from JSON with Moshi. fromJson matches each key against the options
 * table and decodes its value with one of the per-type adapter fields. It builds the object
 * through a constructor, then assigns the ParentFeed properties whose keys appeared. A bitmask
 * records which of the five constructor properties were read, so missing ones take their declared
 * defaults through a reflective constructor cached in constructorRef. toJson writes the same keys
 * in the same order, so its output reads back onto the same properties.
 */
package com.dallenia.community.data.dtos.feed

import com.dallenia.community.data.models.feed.ParentFeed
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
import com.dallenia.community.data.models.Recommended
import com.dallenia.community.data.dtos.privario.ParentTownPrivaRio
import com.dallenia.profile.data.dtos.BlockUser
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser

import java.lang.reflect.Constructor

/**
 * Moshi adapter for PrivaRioFeed. It reads the five constructor properties and also the
 * ParentFeed properties, which are set after construction.
 */
class PrivaRioFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivaRioFeed>() {

    /**
     * Key table for selectName: a name's position is the number matched in fromJson's when
     * branches, so inserting or reordering a name means renumbering those branches. The entries
     * are JSON keys, which differ from several property names; for example, reply_allowed fills
     * replyEnabled and reactions fills userSelectedReaction.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "booth", "user", "visible_time", "share_url",
        "block_user", "topic", "likes", "target_url", "label", "replies",
        "comments", "block_levels", "reason", "type", "hide_url", "more_comment_count",
        "reply_allowed", "recommended", "actions",
        "reply_sorting", "alert_banner", "reactions", "oldActions"
    )

    @JvmField
    val boothAdapter: JsonAdapter<ParentTownPrivaRio?> = moshi.adapter(ParentTownPrivaRio::class.java, emptySet(), "booth")

    @JvmField
    val userAdapter: JsonAdapter<ParentTownUser?> = moshi.adapter(ParentTownUser::class.java, emptySet(), "user")

    /**
     * Shared by every String-valued key: visible_time, share_url, target_url, label, reason, type
     * and hide_url.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "visibleTime")

    @JvmField
    val blockUserAdapter: JsonAdapter<BlockUser?> = moshi.adapter(BlockUser::class.java, emptySet(), "blockUser")

    @JvmField
    val topicAdapter: JsonAdapter<ParentTownTopic?> = moshi.adapter(ParentTownTopic::class.java, emptySet(), "topic")

    @JvmField
    val likesAdapter: JsonAdapter<ParentTownLike?> = moshi.adapter(ParentTownLike::class.java, emptySet(), "likes")

    /**
     * Used for both replies and comments, which have the same element type.
     */
    @JvmField
    val repliesAdapter: JsonAdapter<List<ParentTownReply>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownReply::class.java), emptySet(), "replies")

    @JvmField
    val blockLevelsAdapter: JsonAdapter<List<BlockLevel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BlockLevel::class.java), emptySet(), "blockLevels")

    /**
     * Adapter for a non-null Int; more_comment_count is the only key read or written with it.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "moreCommentCount")

    /**
     * Boxed Int type, so reply_allowed can decode to null, unlike the value read through
     * intAdapter.
     */
    @JvmField
    val replyEnabledAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "replyEnabled")

    @JvmField
    val recommendedAdapter: JsonAdapter<Recommended?> = moshi.adapter(Recommended::class.java, emptySet(), "recommended")

    @JvmField
    val actionsAdapter: JsonAdapter<List<ParentTownNewActions>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownNewActions::class.java), emptySet(), "actions")

    @JvmField
    val replySortingAdapter: JsonAdapter<List<SortingOption>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SortingOption::class.java), emptySet(), "replySorting")

    @JvmField
    val alertBannerAdapter: JsonAdapter<AlertBanner?> = moshi.adapter(AlertBanner::class.java, emptySet(), "alertBanner")

    @JvmField
    val reactionAdapter: JsonAdapter<UserSelectedReaction?> = moshi.adapter(UserSelectedReaction::class.java, emptySet(), "userSelectedReaction")

    @JvmField
    val oldActionsAdapter: JsonAdapter<ParentTownActions?> = moshi.adapter(ParentTownActions::class.java, emptySet(), "oldActions")

    @Volatile
    @JvmField
    var constructorRef: Constructor<PrivaRioFeed>? = null

    /**
     * Reads one JSON object into locals, builds the feed with defaults for absent constructor
     * keys, and then copies in only the ParentFeed values whose keys were present.
     */
    override fun fromJson(reader: JsonReader): PrivaRioFeed {
        var booth: ParentTownPrivaRio? = null
        var user: ParentTownUser? = null
        var visibleTime: String? = null
        var privaRioShareUrl: String? = null
        var blockUser: BlockUser? = null
        var like: ParentTownLike? = null
        var bannerTargetUrl: String? = null
        var bannerLabel: String? = null
        var moreCommentCount: Int? = null
        var replies: List<ParentTownReply>? = null
        var comments: List<ParentTownReply>? = null
        var blockLevels: List<BlockLevel>? = null
        var reason: String? = null
        var type: String? = null
        var hideUrl: String? = null
        var replyEnabled: Int? = null
        var recommended: Recommended? = null
        var actions: List<ParentTownNewActions>? = null
        var replySorting: List<SortingOption>? = null
        var alertBanner: AlertBanner? = null
        var oldActions: ParentTownActions? = null
        var userSelectedReaction: UserSelectedReaction? = null
        // Bits 0 to 4 start set and stand for booth, user, visibleTime, privaRioShareUrl and
        // blockUser, in that order; reading a key clears its bit. A bit still set later tells the
        // constructor to use that parameter's default.
        var mask = -1
        // Each flag records that its key appeared, even with a JSON null value. Only keys seen
        // this way overwrite the value ParentFeed gives a new object.
        var topicSet = false
        var likesSet = false
        var bannerTargetUrlSet = false
        var bannerLabelSet = false
        var repliesSet = false
        var commentsSet = false
        var blockLevelsSet = false
        var reasonSet = false
        var typeSet = false
        var hideUrlSet = false
        var replyEnabledSet = false
        var recommendedSet = false
        var actionsSet = false
        var replySortingSet = false
        var alertBannerSet = false
        var userSelectedReactionSet = false
        var oldActionsSet = false

        var topic: ParentTownTopic? = null

        reader.beginObject()
        while (reader.hasNext())
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    booth = boothAdapter.fromJson(reader)
                    // -2 is every bit except bit 0, so this clears booth's bit; -3, -5, -9 and -17
                    // clear bits 1 to 4 the same way.
                    mask = mask and -2
                }
                1 -> {
                    user = userAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    visibleTime = stringAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    privaRioShareUrl = stringAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    blockUser = blockUserAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    topicSet = true
                    topic = topicAdapter.fromJson(reader)
                }
                6 -> {
                    likesSet = true
                    like = likesAdapter.fromJson(reader)
                }

                7 -> {
                    bannerTargetUrlSet = true
                    bannerTargetUrl = stringAdapter.fromJson(reader)
                }

                8 -> {
                    bannerLabelSet = true
                    bannerLabel = stringAdapter.fromJson(reader)
                }

                9 -> {
                    repliesSet = true
                    replies = repliesAdapter.fromJson(reader)
                }

                10 -> {
                    commentsSet = true
                    comments = repliesAdapter.fromJson(reader)
                }

                11 -> {
                    blockLevelsSet = true
                    blockLevels = blockLevelsAdapter.fromJson(reader)
                }

                12 -> {
                    reasonSet = true
                    reason = stringAdapter.fromJson(reader)
                }

                13 -> {
                    typeSet = true
                    type = stringAdapter.fromJson(reader)
                }

                14 -> {
                    hideUrlSet = true
                    hideUrl = stringAdapter.fromJson(reader)
                }

                15 -> {
                    // There is no presence flag for this key. A JSON null throws with both the
                    // property and key names, while an absent key leaves the local null so the
                    // later assignment keeps the object's own count.
                    moreCommentCount = intAdapter.fromJson(reader)
                    if (moreCommentCount == null) {
                        throw Util.unexpectedNull("moreCommentCount", "more_comment_count", reader)
                    }
                }

                16 -> {
                    replyEnabledSet = true
                    replyEnabled = replyEnabledAdapter.fromJson(reader)
                }

                17 -> {
                    recommendedSet = true
                    recommended = recommendedAdapter.fromJson(reader)
                }

                18 -> {
                    actionsSet = true
                    actions = actionsAdapter.fromJson(reader)
                }

                19 -> {
                    replySortingSet = true
                    replySorting = replySortingAdapter.fromJson(reader)
                }

                20 -> {
                    alertBannerSet = true
                    alertBanner = alertBannerAdapter.fromJson(reader)
                }

                21 -> {
                    userSelectedReactionSet = true
                    userSelectedReaction = reactionAdapter.fromJson(reader)
                }

                22 -> {
                    oldActionsSet = true
                    oldActions = oldActionsAdapter.fromJson(reader)
                }
            }
        reader.endObject()
        val result: PrivaRioFeed
        // -32 equals -1 with exactly bits 0 to 4 cleared. A missing key leaves its bit set, so the
        // mask then differs.
        if (mask == -32) {
            // All constructor properties were read, so no defaults are needed
            result = PrivaRioFeed(booth, user, visibleTime, privaRioShareUrl, blockUser)
        } else {
            // Example: with only booth and user present, mask is -1 and -2 and -3 = -4, which
            // leaves bits 2 to 4 set. visibleTime, privaRioShareUrl and blockUser then take their
            // defaults. The parameter types listed here must match that constructor in order: the
            // five property types, then the Int mask, then the marker.
            val localConstructor: Constructor<PrivaRioFeed> =
                this.constructorRef ?: PrivaRioFeed::class.java.getDeclaredConstructor(
                    ParentTownPrivaRio::class.java,
                    ParentTownUser::class.java,
                    String::class.java,
                    String::class.java,
                    BlockUser::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter.
            result = localConstructor.newInstance(
                booth,
                user,
                visibleTime,
                privaRioShareUrl,
                blockUser,
                mask,
                null
            )
        }
        // ParentFeed properties are assigned only after construction and only for keys that
        // appeared. An absent key keeps the default, while an explicit null replaces it with null.
        if (topicSet)
            result.topic = topic
        if (likesSet)
            result.likes = like
        if (bannerTargetUrlSet)
            result.bannerTargetUrl = bannerTargetUrl
        if (bannerLabelSet)
            result.bannerLabel = bannerLabel

        if (repliesSet)
            result.replies = replies
        if (commentsSet)
            result.comments = comments
        if (blockLevelsSet)
            result.blockLevels = blockLevels
        if (reasonSet)
            result.reason = reason
        if (typeSet)
            result.type = type
        if (hideUrlSet)
            result.hideUrl = hideUrl
        // Keeps the value the new object already holds when more_comment_count was absent.
        result.moreCommentCount = moreCommentCount ?: result.moreCommentCount
        if (replyEnabledSet)
            result.replyEnabled = replyEnabled
        if (recommendedSet)
            result.recommended = recommended
        if (actionsSet)
            result.actions = actions

        if (replySortingSet)
            result.replySorting = replySorting
        if (alertBannerSet)
            result.alertBanner = alertBanner
        if (userSelectedReactionSet)
            result.userSelectedReaction = userSelectedReaction
        if (oldActionsSet)
            result.oldActions = oldActions

        return result
    }

    /**
     * Writes every key of the options table in the same order, including each ParentFeed property,
     * so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value_: PrivaRioFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("booth")
        boothAdapter.toJson(writer, value_.booth)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("visible_time")
        stringAdapter.toJson(writer, value_.visibleTime)
        writer.name("share_url")
        stringAdapter.toJson(writer, value_.privaRioShareUrl)
        writer.name("block_user")
        blockUserAdapter.toJson(writer, value_.blockUser)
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
        // Goes through the non-null Int adapter, matching fromJson, which rejects a null for this
        // key.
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
        // userSelectedReaction is written under reactions, the key fromJson reads it from.
        writer.name("reactions")
        reactionAdapter.toJson(writer, value_.userSelectedReaction)
        writer.name("oldActions")
        oldActionsAdapter.toJson(writer, value_.oldActions)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter and its target type.
     */
    override fun toString(): String {
        // 36 is the exact length of "GeneratedJsonAdapter(PrivaRioFeed)".
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("PrivaRioFeed").append(')')
        return sb.toString()
    }
}

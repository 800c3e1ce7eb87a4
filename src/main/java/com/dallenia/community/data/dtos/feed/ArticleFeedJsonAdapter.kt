/*
 * Converts ArticleFeed objects to and from JSON with Moshi, handing each field to an adapter
 * obtained from the supplied Moshi instance. fromJson reads the object once and matches each key
 * against the options table. It keeps every value in a local variable, paired with a flag that
 * records whether the key appeared. Only article goes through the constructor: a bitmask chooses
 * between a direct call and the Kotlin default-argument constructor, which is looked up by
 * reflection and cached. The remaining properties are then assigned on the built instance, so keys
 * missing from the JSON leave the class defaults in place, while toJson names all nineteen keys in
 * a fixed order.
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
import com.dallenia.community.data.models.Recommended
import com.dallenia.community.data.dtos.article.ParentTownArticle
import com.dallenia.profile.data.dtos.ParentTownNewActions

import java.lang.reflect.Constructor

class ArticleFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleFeed>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order, and inserting a name shifts every later branch. Several
     * JSON names differ from the property they fill: target_url fills bannerTargetUrl, label fills
     * bannerLabel, reply_allowed fills replyEnabled and reactions fills userSelectedReaction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("article", "topic", "likes",
        "target_url", "label", "replies", "comments", "block_levels", "reason", "type", "hide_url",
        "more_comment_count", "reply_allowed", "recommended", "actions", "reply_sorting", "alert_banner",
        "reactions","oldActions")

    private val articleAdapter: JsonAdapter<ParentTownArticle> = moshi.adapter(ParentTownArticle::class.java, emptySet(), "article")

    private val topicAdapter: JsonAdapter<ParentTownTopic> = moshi.adapter(ParentTownTopic::class.java, emptySet(), "topic")

    private val likesAdapter: JsonAdapter<ParentTownLike> = moshi.adapter(ParentTownLike::class.java, emptySet(), "likes")

    /**
     * One string adapter serves target_url, label, reason, type and hide_url, in both directions.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bannerTargetUrl")

    /**
     * Shared by the replies and comments keys, which both decode to lists of ParentTownReply.
     */
    private val repliesAdapter: JsonAdapter<List<ParentTownReply>> = moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownReply::class.java), emptySet(), "replies")

    private val blockLevelsAdapter: JsonAdapter<List<BlockLevel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BlockLevel::class.java), emptySet(), "blockLevels")

    /**
     * Used for more_comment_count, which is read as non-null, so a JSON null under that key makes
     * fromJson throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "moreCommentCount")

    /**
     * reply_allowed uses a nullable Int, so an explicit JSON null is stored as null on
     * replyEnabled.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "replyEnabled")

    private val recommendedAdapter: JsonAdapter<Recommended> = moshi.adapter(Recommended::class.java, emptySet(), "recommended")

    private val actionsAdapter: JsonAdapter<List<ParentTownNewActions>> = moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownNewActions::class.java), emptySet(), "actions")

    private val replySortingAdapter: JsonAdapter<List<SortingOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, SortingOption::class.java), emptySet(), "replySorting")

    private val alertBannerAdapter: JsonAdapter<AlertBanner> = moshi.adapter(AlertBanner::class.java, emptySet(), "alertBanner")

    private val reactionAdapter: JsonAdapter<UserSelectedReaction> = moshi.adapter(UserSelectedReaction::class.java, emptySet(), "userSelectedReaction")

    private val oldActionsAdapter: JsonAdapter<ParentTownActions> = moshi.adapter(ParentTownActions::class.java, emptySet(), "oldActions")

    @Volatile
    private var constructorRef: Constructor<ArticleFeed>? = null

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "ArticleFeed" + ')')
    }

    override fun fromJson(reader: JsonReader): ArticleFeed {
        // Each nullable local is paired with a Set flag because null alone cannot tell an absent
        // key from an explicit JSON null, and the flags decide which properties are overwritten
        // after construction.
        var articleField: ParentTownArticle? = null
        var topic: ParentTownTopic? = null
        var topicSet = false
        var likes: ParentTownLike? = null
        var likesSet = false
        var bannerTargetUrl: String? = null
        var bannerTargetUrlSet = false
        var label: String? = null
        var labelSet = false
        var replies: List<ParentTownReply>? = null
        var repliesSet = false
        var comments: List<ParentTownReply>? = null
        var commentsSet = false
        var blockLevels: List<BlockLevel>? = null
        var blockLevelsSet = false
        var reason: String? = null
        var reasonSet = false
        var type: String? = null
        var typeSet = false
        var hideUrl: String? = null
        var hideUrlSet = false
        // moreCommentCount needs no flag: it stays null only when the key is absent, since a
        // present null throws.
        var moreCommentCount: Int? = null
        var replyAllowed: Int? = null
        var replyAllowedSet = false
        var recommended: Recommended? = null
        var recommendedSet = false
        var actions: List<ParentTownNewActions>? = null
        var actionsSet = false
        var replySorting: List<SortingOption>? = null
        var replySortingSet = false
        var alertBanner: AlertBanner? = null
        var alertBannerSet = false
        var userSelectedReaction: UserSelectedReaction? = null
        var userSelectedReactionSet = false
        var oldActions: ParentTownActions? = null
        var oldActionsSet = false
        // Bit 0 of mask0 stands for the article parameter, and a set bit asks the constructor to
        // use that parameter's default; starting at -1 marks every parameter as defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleField = articleAdapter.fromJson(reader)
                    // Clearing bit 0 records that article was supplied, even when its value was
                    // null: -1 and ~1 gives -2.
                    mask0 = mask0 and 1.inv()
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
                    label = stringAdapter.fromJson(reader)
                    labelSet = true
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
                    // unexpectedNull builds an exception that names both the property and the JSON
                    // key.
                    moreCommentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moreCommentCount", "more_comment_count", reader)
                }
                12 -> {
                    replyAllowed = nullableIntAdapter.fromJson(reader)
                    replyAllowedSet = true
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
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // unrecognised fields are ignored instead of failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means article was present, so the constructor is called directly. A body carrying
        // only topic leaves mask0 at -1 and takes the reflective path, where article gets its
        // declared default.
        val instance: ArticleFeed = if (mask0 == -2) {
            ArticleFeed(
                article = articleField,
            )
        } else {
            // The synthetic constructor takes the article, the mask as a primitive int and a
            // DEFAULT_CONSTRUCTOR_MARKER slot, which is passed null below.
            val localConstructor: Constructor<ArticleFeed> = ArticleFeed::class.java.let { constructorRef ?: it.getDeclaredConstructor(ParentTownArticle::class.java, java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it } }
            localConstructor.newInstance(articleField,
                mask0,
                null)
        }
        // Properties outside the constructor are only assigned when present in the JSON.
        if (topicSet) instance.topic = topic
        if (likesSet) instance.likes = likes
        if (bannerTargetUrlSet) instance.bannerTargetUrl = bannerTargetUrl
        if (labelSet) instance.bannerLabel = label
        if (repliesSet) instance.replies = replies
        if (commentsSet) instance.comments = comments
        if (blockLevelsSet) instance.blockLevels = blockLevels
        if (reasonSet) instance.reason = reason
        if (typeSet) instance.type = type
        if (hideUrlSet) instance.hideUrl = hideUrl
        // Keeps the instance's own value when the key was absent; a present key always overwrites
        // it.
        instance.moreCommentCount = moreCommentCount ?: instance.moreCommentCount
        if (replyAllowedSet) instance.replyEnabled = replyAllowed
        if (recommendedSet) instance.recommended = recommended
        if (actionsSet) instance.actions = actions
        if (replySortingSet) instance.replySorting = replySorting
        if (alertBannerSet) instance.alertBanner = alertBanner
        if (userSelectedReactionSet) instance.userSelectedReaction = userSelectedReaction
        if (oldActionsSet) instance.oldActions = oldActions
        return instance
    }

    /**
     * Rejects null instead of writing it, so callers needing null output must wrap the adapter
     * with nullSafe(). writer.name is called for every key, in the same order as the options
     * table.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        articleAdapter.toJson(writer, value_.article)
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
        nullableIntAdapter.toJson(writer, value_.replyEnabled)
        writer.name("recommended")
        recommendedAdapter.toJson(writer, value_.recommended)
        writer.name("actions")
        actionsAdapter.toJson(writer, value_.actions)
        writer.name("reply_sorting")
        replySortingAdapter.toJson(writer, value_.replySorting)
        writer.name("alert_banner")
        alertBannerAdapter.toJson(writer, value_.alertBanner)
        // userSelectedReaction is written under reactions, the same key fromJson reads it from.
        writer.name("reactions")
        reactionAdapter.toJson(writer, value_.userSelectedReaction)
        writer.name("oldActions")
        oldActionsAdapter.toJson(writer, value_.oldActions)
        writer.endObject()
    }
}

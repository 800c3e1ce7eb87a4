/*
 * Reads and writes ArticleFeed JSON through Moshi, handing each value to an adapter obtained from
 * the Moshi instance. Only article passes through the constructor. The other sixteen keys are
 * assigned to the built object afterwards, and only when the key appeared, so absent keys leave
 * whatever value the object already had. A per-key Set flag separates a key given as null from a
 * missing key, while more_comment_count rejects null outright. The constructor used when article
 * is missing is looked up by reflection once and cached for later calls.
 */
package com.dallenia.community.data.models.feed

import com.dallenia.community.data.models.ParentTownActions
import com.dallenia.community.data.models.ParentTownArticle
import com.dallenia.community.data.models.ParentTownLike
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.Recommended
import com.dallenia.profile.data.dtos.ParentTownNewActions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ArticleFeedJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleFeed>() {
    /**
     * selectName returns the position of the matched key in this list, and the when branches in
     * fromJson rely on that order, so inserting or reordering a name shifts every later branch.
     * Some JSON names differ from the properties they fill: label, target_url and reply_allowed
     * feed bannerLabel, bannerTargetUrl and replyEnabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("article", "actions",
        "label", "target_url", "block_levels", "comments", "hide_url", "likes", "more_comment_count",
        "oldActions", "reason", "recommended", "replies", "reply_allowed", "reply_sorting", "topic",
        "type")

    private val nullableParentTownArticleAdapter: JsonAdapter<ParentTownArticle?> =
            moshi.adapter(ParentTownArticle::class.java, emptySet(), "article")

    private val nullableListOfParentTownNewActionsAdapter:
            JsonAdapter<List<ParentTownNewActions>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
                ParentTownNewActions::class.java), emptySet(), "actions")

    /**
     * One string adapter serves five keys: label, target_url, hide_url, reason and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bannerLabel")

    private val nullableListOfBlockLevelAdapter: JsonAdapter<List<BlockLevel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BlockLevel::class.java),
                    emptySet(), "blockLevels")

    /**
     * Shared by comments and replies, which are both lists of ParentTownReply.
     */
    private val nullableListOfParentTownReplyAdapter: JsonAdapter<List<ParentTownReply>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownReply::class.java),
                    emptySet(), "comments")

    private val nullableParentTownLikeAdapter: JsonAdapter<ParentTownLike?> =
            moshi.adapter(ParentTownLike::class.java, emptySet(), "likes")

    /**
     * Non-null Int adapter: a JSON null for more_comment_count comes back as null here, and
     * fromJson turns that into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "moreCommentCount")

    private val nullableParentTownActionsAdapter: JsonAdapter<ParentTownActions?> =
            moshi.adapter(ParentTownActions::class.java, emptySet(), "oldActions")

    private val nullableRecommendedAdapter: JsonAdapter<Recommended?> =
            moshi.adapter(Recommended::class.java, emptySet(), "recommended")

    /**
     * Int::class.javaObjectType gives the boxed Integer type so reply_allowed may be null, unlike
     * more_comment_count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "replyEnabled")

    private val nullableListOfSortingOptionAdapter: JsonAdapter<List<SortingOption>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SortingOption::class.java),
                    emptySet(), "replySorting")

    private val nullableParentTownTopicAdapter: JsonAdapter<ParentTownTopic?> =
            moshi.adapter(ParentTownTopic::class.java, emptySet(), "topic")

    override fun fromJson(reader: JsonReader): ArticleFeed {
        reader.beginObject()
        // Bit 0 stands for article, the only constructor parameter; starting at -1 means every bit
        // is set, so nothing has been supplied yet.
        var mask: Int = -1
        var article: ParentTownArticle? = null
        var actions: List<ParentTownNewActions>? = null
        var bannerLabel: String? = null
        var bannerTargetUrl: String? = null
        var blockLevels: List<BlockLevel>? = null
        var comments: List<ParentTownReply>? = null
        var hideUrl: String? = null
        var likes: ParentTownLike? = null
        // No Set flag here: a present null throws, so null after the loop can only mean the key
        // was absent.
        var moreCommentCount: Int? = null
        var oldActions: ParentTownActions? = null
        var reason: String? = null
        var recommended: Recommended? = null
        var replies: List<ParentTownReply>? = null
        var replyEnabled: Int? = null
        var replySorting: List<SortingOption>? = null
        var topic: ParentTownTopic? = null
        var type: String? = null
        // The Set flags record that a key was present even when its value was null, so an explicit
        // null can overwrite a default while a missing key cannot.
        var actionsSet: Boolean = false
        var bannerLabelSet: Boolean = false
        var bannerTargetUrlSet: Boolean = false
        var blockLevelsSet: Boolean = false
        var commentsSet: Boolean = false
        var hideUrlSet: Boolean = false
        var likesSet: Boolean = false
        var oldActionsSet: Boolean = false
        var reasonSet: Boolean = false
        var recommendedSet: Boolean = false
        var repliesSet: Boolean = false
        var replyEnabledSet: Boolean = false
        var replySortingSet: Boolean = false
        var topicSet: Boolean = false
        var typeSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    article = nullableParentTownArticleAdapter.fromJson(reader)
                    // Clearing bit 0 marks article as supplied, so its default value is not used.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    actions = nullableListOfParentTownNewActionsAdapter.fromJson(reader)
                    actionsSet = true
                }
                2 -> {
                    bannerLabel = nullableStringAdapter.fromJson(reader)
                    bannerLabelSet = true
                }
                3 -> {
                    bannerTargetUrl = nullableStringAdapter.fromJson(reader)
                    bannerTargetUrlSet = true
                }
                4 -> {
                    blockLevels = nullableListOfBlockLevelAdapter.fromJson(reader)
                    blockLevelsSet = true
                }
                5 -> {
                    comments = nullableListOfParentTownReplyAdapter.fromJson(reader)
                    commentsSet = true
                }
                6 -> {
                    hideUrl = nullableStringAdapter.fromJson(reader)
                    hideUrlSet = true
                }
                7 -> {
                    likes = nullableParentTownLikeAdapter.fromJson(reader)
                    likesSet = true
                }
                8 -> {
                    // Util.unexpectedNull builds an error naming both the Kotlin property and the
                    // JSON key, so a null count fails the whole read instead of being ignored.
                    moreCommentCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("moreCommentCount", "more_comment_count",
                                    reader)
                }
                9 -> {
                    oldActions = nullableParentTownActionsAdapter.fromJson(reader)
                    oldActionsSet = true
                }
                10 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    reasonSet = true
                }
                11 -> {
                    recommended = nullableRecommendedAdapter.fromJson(reader)
                    recommendedSet = true
                }
                12 -> {
                    replies = nullableListOfParentTownReplyAdapter.fromJson(reader)
                    repliesSet = true
                }
                13 -> {
                    replyEnabled = nullableIntAdapter.fromJson(reader)
                    replyEnabledSet = true
                }
                14 -> {
                    replySorting = nullableListOfSortingOptionAdapter.fromJson(reader)
                    replySortingSet = true
                }
                15 -> {
                    topic = nullableParentTownTopicAdapter.fromJson(reader)
                    topicSet = true
                }
                16 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
            }
        }
        reader.endObject()
        // Example: with "article" present, mask becomes 0xfffffffe and the plain constructor runs;
        // without it, mask stays -1 and the reflective path lets the declared default of article
        // apply.
        val result: ArticleFeed = if (mask == 0xfffffffe.toInt()) {
            ArticleFeed(article)
        } else {
            // The reflective constructor takes article, the mask and a marker argument; it is
            // fetched once and stored in the volatile field for reuse.
            val constructorRef: Constructor<ArticleFeed> = this.constructorRef ?:
                ArticleFeed::class.java.getDeclaredConstructor(ParentTownArticle::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default, and the trailing null
            // fills the marker parameter.
            constructorRef.newInstance(article, mask, null)
        }
        // These assignments need the object to exist first, which is why they follow construction;
        // each property keeps its current value unless its key was read.
        result.actions = if (actionsSet) actions else result.actions
        result.bannerLabel = if (bannerLabelSet) bannerLabel else result.bannerLabel
        result.bannerTargetUrl = if (bannerTargetUrlSet) bannerTargetUrl else result.bannerTargetUrl
        result.blockLevels = if (blockLevelsSet) blockLevels else result.blockLevels
        result.comments = if (commentsSet) comments else result.comments
        result.hideUrl = if (hideUrlSet) hideUrl else result.hideUrl
        result.likes = if (likesSet) likes else result.likes
        // Keeps the existing count when the key was absent.
        result.moreCommentCount = moreCommentCount ?: result.moreCommentCount
        result.oldActions = if (oldActionsSet) oldActions else result.oldActions
        result.reason = if (reasonSet) reason else result.reason
        result.recommended = if (recommendedSet) recommended else result.recommended
        result.replies = if (repliesSet) replies else result.replies
        result.replyEnabled = if (replyEnabledSet) replyEnabled else result.replyEnabled
        result.replySorting = if (replySortingSet) replySorting else result.replySorting
        result.topic = if (topicSet) topic else result.topic
        result.type = if (typeSet) type else result.type
        return result
    }

    override fun toJson(writer: JsonWriter, value: ArticleFeed?) {
        // This adapter refuses null values itself; wrapping it with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written under the same name fromJson looks for, so the output reads back
        // into the same properties; with Moshi's default writer settings, names whose value is
        // null are left out unless the writer is set to serialize nulls.
        writer.beginObject()
        writer.name("article")
        nullableParentTownArticleAdapter.toJson(writer, value.article)
        writer.name("actions")
        nullableListOfParentTownNewActionsAdapter.toJson(writer, value.actions)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.bannerLabel)
        writer.name("target_url")
        nullableStringAdapter.toJson(writer, value.bannerTargetUrl)
        writer.name("block_levels")
        nullableListOfBlockLevelAdapter.toJson(writer, value.blockLevels)
        writer.name("comments")
        nullableListOfParentTownReplyAdapter.toJson(writer, value.comments)
        writer.name("hide_url")
        nullableStringAdapter.toJson(writer, value.hideUrl)
        writer.name("likes")
        nullableParentTownLikeAdapter.toJson(writer, value.likes)
        writer.name("more_comment_count")
        // moreCommentCount goes through the non-null Int adapter, the only property here written
        // without a nullable adapter.
        intAdapter.toJson(writer, value.moreCommentCount)
        writer.name("oldActions")
        nullableParentTownActionsAdapter.toJson(writer, value.oldActions)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)
        writer.name("recommended")
        nullableRecommendedAdapter.toJson(writer, value.recommended)
        writer.name("replies")
        nullableListOfParentTownReplyAdapter.toJson(writer, value.replies)
        writer.name("reply_allowed")
        nullableIntAdapter.toJson(writer, value.replyEnabled)
        writer.name("reply_sorting")
        nullableListOfSortingOptionAdapter.toJson(writer, value.replySorting)
        writer.name("topic")
        nullableParentTownTopicAdapter.toJson(writer, value.topic)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(ArticleFeed)": 21 for the prefix, 11 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(33).append("GeneratedJsonAdapter(").append("ArticleFeed")
                .append(")")
        return sb.toString()
    }

    @Volatile
    private var constructorRef: Constructor<ArticleFeed>? = null
}

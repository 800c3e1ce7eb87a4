/*
 * Converts between JSON objects and VideoFeed instances with Moshi, handing each property to a
 * child adapter that the init block looks up once, when the adapter is built. fromJson reads keys
 * in any order and matches each one by its position in options. It records which keys appeared,
 * builds VideoFeed through one of two constructor paths depending on whether "video" was present,
 * and then copies every other value onto the object's mutable properties. toJson writes the same
 * seventeen keys back in a fixed order. The order of names in options, the numbered when branches
 * and the key names in toJson must stay aligned, or values land in the wrong property.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.models.ParentTownActions
import com.dallenia.community.data.models.ParentTownLike
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.ParentTownVideo
import com.dallenia.community.data.models.Recommended
import com.dallenia.profile.data.dtos.ParentTownNewActions
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * All child adapters are requested in init, so if Moshi cannot supply an adapter for any property
 * type, building this adapter fails instead of the first parse.
 */
class VideoFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoFeed>() {
    /**
     * Holds the constructor found by reflection so that later parses reuse it; volatile so that a
     * constructor stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<VideoFeed>? = null

    private val videoAdapter: JsonAdapter<ParentTownVideo?>

    private val actionsAdapter: JsonAdapter<List<ParentTownNewActions>?>

    /**
     * One adapter serves every String? property: bannerLabel, bannerTargetUrl, hideUrl, reason and
     * type.
     */
    private val stringAdapter: JsonAdapter<String?>

    private val blockLevelsAdapter: JsonAdapter<List<BlockLevel>?>

    /**
     * Also used for replies, since both comments and replies hold List<ParentTownReply>?.
     */
    private val commentsAdapter: JsonAdapter<List<ParentTownReply>?>

    private val likeAdapter: JsonAdapter<ParentTownLike?>

    /**
     * Non-null Int adapter used only for moreCommentCount, so that key cannot be null in JSON.
     */
    private val intAdapter: JsonAdapter<Int>

    private val oldActionsAdapter: JsonAdapter<ParentTownActions?>

    private val recommendedAdapter: JsonAdapter<Recommended?>

    /**
     * Nullable counterpart used for replyEnabled, where a JSON null is accepted and stored.
     */
    private val integerAdapter: JsonAdapter<Int?>

    private val replySortingAdapter: JsonAdapter<List<SortingOption>?>

    private val topicAdapter: JsonAdapter<ParentTownTopic?>
    /**
     * Names indexed 0 to 16 in the same order as the when branches in fromJson.
     */
    private val options: JsonReader.Options

    override fun toString(): String {
        return "GeneratedJsonAdapter(VideoFeed)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VideoFeed {
        // All bits start set. Bit 0 stands for the video constructor parameter and is cleared once
        // the key is read; a bit still set tells the defaulting constructor to use its own default
        // for that parameter.
        var mask = -1
        var video: ParentTownVideo? = null
        // Each xxxSet flag tells an absent key from one whose value was JSON null: an absent key
        // keeps the value VideoFeed already holds, while an explicit null overwrites it.
        var actions: List<ParentTownNewActions>? = null
        var actionsSet = false
        var bannerLabel: String? = null
        var bannerLabelSet = false
        var bannerTargetUrl: String? = null
        var bannerTargetUrlSet = false
        var blockLevels: List<BlockLevel>? = null
        var blockLevelsSet = false
        var comments: List<ParentTownReply>? = null
        var commentsSet = false
        var hideUrl: String? = null
        var hideUrlSet = false
        var likes: ParentTownLike? = null
        var likesSet = false
        // Needs no flag, because a present null throws below, so null here can only mean the key
        // was absent.
        var moreCommentCount: Int? = null
        var oldActions: ParentTownActions? = null
        var oldActionsSet = false
        var reason: String? = null
        var reasonSet = false
        var recommended: Recommended? = null
        var recommendedSet = false
        var replies: List<ParentTownReply>? = null
        var repliesSet = false
        var replyEnabled: Int? = null
        var replyEnabledSet = false
        var replySorting: List<SortingOption>? = null
        var replySortingSet = false
        var topic: ParentTownTopic? = null
        var topicSet = false
        var type: String? = null
        var typeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // value must both be skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    video = videoAdapter.fromJson(reader)
                    // -1 and 0xfffffffe gives -2: only bit 0 is cleared, even when the JSON value
                    // itself was null.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    actions = actionsAdapter.fromJson(reader)
                    actionsSet = true
                }
                2 -> {
                    bannerLabel = stringAdapter.fromJson(reader)
                    bannerLabelSet = true
                }
                3 -> {
                    bannerTargetUrl = stringAdapter.fromJson(reader)
                    bannerTargetUrlSet = true
                }
                4 -> {
                    blockLevels = blockLevelsAdapter.fromJson(reader)
                    blockLevelsSet = true
                }
                5 -> {
                    comments = commentsAdapter.fromJson(reader)
                    commentsSet = true
                }
                6 -> {
                    hideUrl = stringAdapter.fromJson(reader)
                    hideUrlSet = true
                }
                7 -> {
                    likes = likeAdapter.fromJson(reader)
                    likesSet = true
                }
                8 -> {
                    // A JSON null here is rejected with an error naming both the property and its
                    // JSON key, so null is never stored from a present key.
                    moreCommentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "moreCommentCount",
                        "more_comment_count",
                        reader
                    )
                }
                9 -> {
                    oldActions = oldActionsAdapter.fromJson(reader)
                    oldActionsSet = true
                }
                10 -> {
                    reason = stringAdapter.fromJson(reader)
                    reasonSet = true
                }
                11 -> {
                    recommended = recommendedAdapter.fromJson(reader)
                    recommendedSet = true
                }
                12 -> {
                    // Reads replies with the same list adapter used for comments.
                    replies = commentsAdapter.fromJson(reader)
                    repliesSet = true
                }
                13 -> {
                    replyEnabled = integerAdapter.fromJson(reader)
                    replyEnabledSet = true
                }
                14 -> {
                    replySorting = replySortingAdapter.fromJson(reader)
                    replySortingSet = true
                }
                15 -> {
                    topic = topicAdapter.fromJson(reader)
                    topicSet = true
                }
                16 -> {
                    type = stringAdapter.fromJson(reader)
                    typeSet = true
                }
            }
        }
        reader.endObject()
        // 4294967294L.toInt() is -2, so this path runs exactly when "video" was read. For example,
        // {"video":null,"type":"x"} gives mask -2 and builds VideoFeed(null), while {"type":"x"}
        // leaves mask at -1 and takes the reflection path.
        if (mask == 4294967294L.toInt()) {
            // All parameters match, so no need to use reflection at all
            return VideoFeed(video).apply {
                this.actions =
                    if (actionsSet) actions else this.actions
                this.bannerLabel =
                    if (bannerLabelSet) bannerLabel else this.bannerLabel
                this.bannerTargetUrl =
                    if (bannerTargetUrlSet) bannerTargetUrl else this.bannerTargetUrl
                this.blockLevels =
                    if (blockLevelsSet) blockLevels else this.blockLevels
                this.comments =
                    if (commentsSet) comments else this.comments
                this.hideUrl =
                    if (hideUrlSet) hideUrl else this.hideUrl
                this.likes =
                    if (likesSet) likes else this.likes
                // Uses the elvis form instead of a flag, because a null here can only mean the key
                // was absent.
                this.moreCommentCount = moreCommentCount ?: this.moreCommentCount
                this.oldActions =
                    if (oldActionsSet) oldActions else this.oldActions
                this.reason =
                    if (reasonSet) reason else this.reason
                this.recommended =
                    if (recommendedSet) recommended else this.recommended
                this.replies =
                    if (repliesSet) replies else this.replies
                this.replyEnabled =
                    if (replyEnabledSet) replyEnabled else this.replyEnabled
                this.replySorting =
                    if (replySortingSet) replySorting else this.replySorting
                this.topic =
                    if (topicSet) topic else this.topic
                this.type =
                    if (typeSet) type else this.type
            }
        }

        // Reflection fallback for constructors with optional params
        val localConstructor: Constructor<VideoFeed>? = constructorRef
        // Looks up the constructor variant that takes video, an int mask of parameters to default,
        // and a marker argument. The lookup result is cached in constructorRef.
        val localConstructorNonNull: Constructor<VideoFeed> = localConstructor
            ?: VideoFeed::class.java.getDeclaredConstructor(
                ParentTownVideo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // With mask -1, bit 0 is set, so the constructor ignores the null passed for video and
        // applies its own default. The trailing null only fills the marker slot.
        return localConstructorNonNull.newInstance(
            video,
            mask,
            null
        ).apply {
            // Repeats the assignments of the direct path. When a property is added, both blocks
            // must be changed together.
            this.actions =
                if (actionsSet) actions else this.actions
            this.bannerLabel =
                if (bannerLabelSet) bannerLabel else this.bannerLabel
            this.bannerTargetUrl =
                if (bannerTargetUrlSet) bannerTargetUrl else this.bannerTargetUrl
            this.blockLevels =
                if (blockLevelsSet) blockLevels else this.blockLevels
            this.comments =
                if (commentsSet) comments else this.comments
            this.hideUrl =
                if (hideUrlSet) hideUrl else this.hideUrl
            this.likes =
                if (likesSet) likes else this.likes
            this.moreCommentCount = moreCommentCount ?: this.moreCommentCount
            this.oldActions =
                if (oldActionsSet) oldActions else this.oldActions
            this.reason =
                if (reasonSet) reason else this.reason
            this.recommended =
                if (recommendedSet) recommended else this.recommended
            this.replies =
                if (repliesSet) replies else this.replies
            this.replyEnabled =
                if (replyEnabledSet) replyEnabled else this.replyEnabled
            this.replySorting =
                if (replySortingSet) replySorting else this.replySorting
            this.topic =
                if (topicSet) topic else this.topic
            this.type =
                if (typeSet) type else this.type
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: VideoFeed?) {
        // This adapter does not accept null itself; nullable values need the wrapper that the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call. Several JSON names differ from the property names:
        // bannerLabel is written as "label", bannerTargetUrl as "target_url" and replyEnabled as
        // "reply_allowed".
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("actions")
        actionsAdapter.toJson(writer, value_.actions)
        writer.name("label")
        stringAdapter.toJson(writer, value_.bannerLabel)
        writer.name("target_url")
        stringAdapter.toJson(writer, value_.bannerTargetUrl)
        writer.name("block_levels")
        blockLevelsAdapter.toJson(writer, value_.blockLevels)
        writer.name("comments")
        commentsAdapter.toJson(writer, value_.comments)
        writer.name("hide_url")
        stringAdapter.toJson(writer, value_.hideUrl)
        writer.name("likes")
        likeAdapter.toJson(writer, value_.likes)
        writer.name("more_comment_count")
        // Writes through the non-null Int adapter, matching the way fromJson rejects a null for
        // this key.
        intAdapter.toJson(writer, value_.moreCommentCount)
        writer.name("oldActions")
        oldActionsAdapter.toJson(writer, value_.oldActions)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("recommended")
        recommendedAdapter.toJson(writer, value_.recommended)
        writer.name("replies")
        commentsAdapter.toJson(writer, value_.replies)
        writer.name("reply_allowed")
        integerAdapter.toJson(writer, value_.replyEnabled)
        writer.name("reply_sorting")
        replySortingAdapter.toJson(writer, value_.replySorting)
        writer.name("topic")
        topicAdapter.toJson(writer, value_.topic)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    init {
        // Reordering or inserting a name here shifts the indices returned by selectName, so the
        // when branches in fromJson must be renumbered to match.
        val options: JsonReader.Options = JsonReader.Options.of(
            "video",
            "actions",
            "label",
            "target_url",
            "block_levels",
            "comments",
            "hide_url",
            "likes",
            "more_comment_count",
            "oldActions",
            "reason",
            "recommended",
            "replies",
            "reply_allowed",
            "reply_sorting",
            "topic",
            "type"
        )
        this.options = options
        val videoAdapter: JsonAdapter<ParentTownVideo?> =
            moshi.adapter(ParentTownVideo::class.java, emptySet(), "video")
        this.videoAdapter = videoAdapter
        val actionsAdapter: JsonAdapter<List<ParentTownNewActions>?> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ParentTownNewActions::class.java
            ),
            emptySet(),
            "actions"
        )
        this.actionsAdapter = actionsAdapter
        // Requested once and shared by all five String? properties.
        val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "bannerLabel")
        this.stringAdapter = stringAdapter
        val blockLevelsAdapter: JsonAdapter<List<BlockLevel>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    BlockLevel::class.java
                ), emptySet(), "blockLevels"
            )
        this.blockLevelsAdapter = blockLevelsAdapter
        val commentsAdapter: JsonAdapter<List<ParentTownReply>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    ParentTownReply::class.java
                ), emptySet(), "comments"
            )
        this.commentsAdapter = commentsAdapter
        val likeAdapter: JsonAdapter<ParentTownLike?> =
            moshi.adapter(ParentTownLike::class.java, emptySet(), "likes")
        this.likeAdapter = likeAdapter
        val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "moreCommentCount")
        this.intAdapter = intAdapter
        val oldActionsAdapter: JsonAdapter<ParentTownActions?> =
            moshi.adapter(ParentTownActions::class.java, emptySet(), "oldActions")
        this.oldActionsAdapter = oldActionsAdapter
        val recommendedAdapter: JsonAdapter<Recommended?> =
            moshi.adapter(Recommended::class.java, emptySet(), "recommended")
        this.recommendedAdapter = recommendedAdapter
        // javaObjectType asks for the boxed Integer adapter, which accepts null, unlike intAdapter
        // above.
        val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "replyEnabled")
        this.integerAdapter = integerAdapter
        val replySortingAdapter: JsonAdapter<List<SortingOption>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    SortingOption::class.java
                ), emptySet(), "replySorting"
            )
        this.replySortingAdapter = replySortingAdapter
        val topicAdapter: JsonAdapter<ParentTownTopic?> =
            moshi.adapter(ParentTownTopic::class.java, emptySet(), "topic")
        this.topicAdapter = topicAdapter
    }
}

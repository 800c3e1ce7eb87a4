/*
 * Converts between a JSON object and a PollFeed in both directions, using one delegate adapter per
 * field type that Moshi supplies once at construction and that every property of that type shares.
 * fromJson matches each key against the options table and keeps the values it reads in locals. It
 * records which keys were present: five constructor inputs through bits in mask0, and the other
 * properties through _isSet flags. It builds the object with the primary constructor, or with the
 * defaults constructor cached in constructorRef when a constructor input was missing, then
 * overwrites the mutable properties that appeared in the input. toJson writes every key in a fixed
 * order.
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
import com.dallenia.community.data.models.ParentTownPoll
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.Recommended
import com.dallenia.profile.data.dtos.ParentTownNewActions
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [PollFeed].
 */
internal class PollFeedJsonAdapter(moshi: Moshi) : JsonAdapter<PollFeed>() {
    /**
     * The index of each key here is its branch number in fromJson's when, so reordering, inserting
     * or removing a key means renumbering those branches. Several keys differ from their property
     * names: votes is pollVotes, label is bannerLabel, target_url is bannerTargetUrl and
     * reply_allowed is replyEnabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("poll_type",
        "already_voted", "total_votes", "poll_type_placeholder", "votes", "actions", "label",
        "target_url", "block_levels", "comments", "hide_url", "likes", "more_comment_count",
        "oldActions", "reason", "recommended", "replies", "reply_allowed", "reply_sorting",
        "topic", "type")

    /**
     * Non-null Int adapter shared by pollType, alreadyVoted, totalVotes and moreCommentCount, for
     * both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pollType")

    /**
     * Used only for pollTypePlaceholder, whose null result fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "pollTypePlaceholder")

    private val nullableListOfParentTownPollAdapter:
            JsonAdapter<List<ParentTownPoll>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownPoll::class.java),
            emptySet(), "pollVotes")

    private val nullableListOfParentTownNewActionsAdapter:
            JsonAdapter<List<ParentTownNewActions>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ParentTownNewActions::class.java), emptySet(), "actions")

    /**
     * Shared by bannerLabel, bannerTargetUrl, hideUrl, reason and type; a JSON null passes through
     * as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bannerLabel")

    private val nullableListOfBlockLevelAdapter:
            JsonAdapter<List<BlockLevel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BlockLevel::class.java),
            emptySet(), "blockLevels")

    /**
     * Shared by comments and replies, which hold the same element type.
     */
    private val nullableListOfParentTownReplyAdapter:
            JsonAdapter<List<ParentTownReply>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownReply::class.java),
            emptySet(), "comments")

    private val nullableParentTownLikeAdapter: JsonAdapter<ParentTownLike?> =
        moshi.adapter(ParentTownLike::class.java, emptySet(), "likes")

    private val nullableParentTownActionsAdapter: JsonAdapter<ParentTownActions?> =
        moshi.adapter(ParentTownActions::class.java, emptySet(), "oldActions")

    private val nullableRecommendedAdapter: JsonAdapter<Recommended?> =
        moshi.adapter(Recommended::class.java, emptySet(), "recommended")

    /**
     * Boxed Int adapter, so reply_allowed can carry null, unlike the four fields read through
     * intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "replyEnabled")

    private val nullableListOfSortingOptionAdapter:
            JsonAdapter<List<SortingOption>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SortingOption::class.java),
            emptySet(), "replySorting")

    private val nullableParentTownTopicAdapter: JsonAdapter<ParentTownTopic?> =
        moshi.adapter(ParentTownTopic::class.java, emptySet(), "topic")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PollFeed").append(')')
    }

    override fun fromJson(reader: JsonReader): PollFeed {
        // pollType, alreadyVoted and totalVotes start at 0 only so they have a value to hand the
        // defaults constructor. When their key is absent, their mask bit stays set and the
        // constructor ignores this 0 in favour of PollFeed's own default.
        var pollType: Int? = 0
        var alreadyVoted: Int? = 0
        var totalVotes: Int? = 0
        var pollTypePlaceholder: String? = null
        var pollVotes: List<ParentTownPoll>? = null
        var actions: List<ParentTownNewActions>? = null
        // Each _isSet flag tells an absent key, which keeps the value the constructor gave, from a
        // key present with JSON null, which overwrites that value with null.
        var actions_isSet = false
        var bannerLabel: String? = null
        var bannerLabel_isSet = false
        var bannerTargetUrl: String? = null
        var bannerTargetUrl_isSet = false
        var blockLevels: List<BlockLevel>? = null
        var blockLevels_isSet = false
        var comments: List<ParentTownReply>? = null
        var comments_isSet = false
        var hideUrl: String? = null
        var hideUrl_isSet = false
        var likes: ParentTownLike? = null
        var likes_isSet = false
        // moreCommentCount has no flag: a null read is rejected, so null here can only mean the
        // key was absent.
        var moreCommentCount: Int? = null
        var oldActions: ParentTownActions? = null
        var oldActions_isSet = false
        var reason: String? = null
        var reason_isSet = false
        var recommended: Recommended? = null
        var recommended_isSet = false
        var replies: List<ParentTownReply>? = null
        var replies_isSet = false
        var replyEnabled: Int? = null
        var replyEnabled_isSet = false
        var replySorting: List<SortingOption>? = null
        var replySorting_isSet = false
        var topic: ParentTownTopic? = null
        var topic_isSet = false
        var type: String? = null
        var type_isSet = false
        reader.beginObject()
        // All 32 bits start set. Reading one of the five constructor inputs clears its bit
        // (pollType 0x1, alreadyVoted 0x2, totalVotes 0x4, pollTypePlaceholder 0x8, pollVotes
        // 0x10), so the bits left set mark the parameters whose defaults must apply.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // A null result throws an exception naming both the property and the JSON key;
                    // otherwise clearing bit 0x1 records the value as present.
                    pollType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pollType",
                        "poll_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    alreadyVoted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alreadyVoted", "already_voted", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    totalVotes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalVotes", "total_votes", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    pollTypePlaceholder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pollTypePlaceholder", "poll_type_placeholder", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // pollVotes may be null yet still clears its bit, so an explicit JSON null
                    // reaches the constructor as null instead of its default.
                    pollVotes = nullableListOfParentTownPollAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    actions = nullableListOfParentTownNewActionsAdapter.fromJson(reader)
                    actions_isSet = true
                }
                6 -> {
                    bannerLabel = nullableStringAdapter.fromJson(reader)
                    bannerLabel_isSet = true
                }
                7 -> {
                    bannerTargetUrl = nullableStringAdapter.fromJson(reader)
                    bannerTargetUrl_isSet = true
                }
                8 -> {
                    blockLevels = nullableListOfBlockLevelAdapter.fromJson(reader)
                    blockLevels_isSet = true
                }
                9 -> {
                    comments = nullableListOfParentTownReplyAdapter.fromJson(reader)
                    comments_isSet = true
                }
                10 -> {
                    hideUrl = nullableStringAdapter.fromJson(reader)
                    hideUrl_isSet = true
                }
                11 -> {
                    likes = nullableParentTownLikeAdapter.fromJson(reader)
                    likes_isSet = true
                }
                12 -> {
                    // No flag or mask bit is set here; presence is inferred later from
                    // moreCommentCount being non-null.
                    moreCommentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "moreCommentCount", "more_comment_count", reader)
                }
                13 -> {
                    oldActions = nullableParentTownActionsAdapter.fromJson(reader)
                    oldActions_isSet = true
                }
                14 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    reason_isSet = true
                }
                15 -> {
                    recommended = nullableRecommendedAdapter.fromJson(reader)
                    recommended_isSet = true
                }
                16 -> {
                    replies = nullableListOfParentTownReplyAdapter.fromJson(reader)
                    replies_isSet = true
                }
                17 -> {
                    replyEnabled = nullableIntAdapter.fromJson(reader)
                    replyEnabled_isSet = true
                }
                18 -> {
                    replySorting = nullableListOfSortingOptionAdapter.fromJson(reader)
                    replySorting_isSet = true
                }
                19 -> {
                    topic = nullableParentTownTopicAdapter.fromJson(reader)
                    topic_isSet = true
                }
                20 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    type_isSet = true
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1f.inv() is -32: every bit is set except the five low ones, meaning all five
        // constructor inputs were read. The !! and the cast then hold, because each of those
        // branches either stored a non-null value or threw; pollVotes alone is passed through
        // nullable.
        if (mask0 == 0x1f.inv().toInt()) {
            return PollFeed(
                pollType = pollType!!,
                alreadyVoted = alreadyVoted!!,
                totalVotes = totalVotes!!,
                pollTypePlaceholder = pollTypePlaceholder as String,
                pollVotes = pollVotes
            ).apply {
                // Properties set after construction keep the constructor's value unless their key
                // appeared, so absent keys never erase defaults.
                this.actions = if (actions_isSet) actions else this.actions
                this.bannerLabel = if (bannerLabel_isSet) bannerLabel else this.bannerLabel
                this.bannerTargetUrl = if (bannerTargetUrl_isSet) bannerTargetUrl else
                    this.bannerTargetUrl
                this.blockLevels = if (blockLevels_isSet) blockLevels else this.blockLevels
                this.comments = if (comments_isSet) comments else this.comments
                this.hideUrl = if (hideUrl_isSet) hideUrl else this.hideUrl
                this.likes = if (likes_isSet) likes else this.likes
                // Keeps the constructor's value when more_comment_count was absent.
                this.moreCommentCount = moreCommentCount ?: this.moreCommentCount
                this.oldActions = if (oldActions_isSet) oldActions else this.oldActions
                this.reason = if (reason_isSet) reason else this.reason
                this.recommended = if (recommended_isSet) recommended else this.recommended
                this.replies = if (replies_isSet) replies else this.replies
                this.replyEnabled = if (replyEnabled_isSet) replyEnabled else this.replyEnabled
                this.replySorting = if (replySorting_isSet) replySorting else this.replySorting
                this.topic = if (topic_isSet) topic else this.topic
                this.type = if (type_isSet) type else this.type
            }
        } else {
            // Example: input with only poll_type and votes leaves mask0 at -18, with bits 0x2, 0x4
            // and 0x8 still set. This constructor then applies PollFeed's defaults for
            // alreadyVoted, totalVotes and pollTypePlaceholder and ignores the 0s and null passed
            // for them. The parameter types must list the five constructor parameters in
            // declaration order, then the Int mask and the marker type. The reflective lookup runs
            // on first use and constructorRef supplies it afterwards.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: PollFeed::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to replace with defaults.
            val localInstance = constructorRef.newInstance(
                pollType,
                alreadyVoted,
                totalVotes,
                pollTypePlaceholder,
                pollVotes,
                mask0,
                null)
            // Same overlay as in the direct branch, applied to the instance built with defaults.
            return localInstance.apply {
                this.actions = if (actions_isSet) actions else this.actions
                this.bannerLabel = if (bannerLabel_isSet) bannerLabel else this.bannerLabel
                this.bannerTargetUrl = if (bannerTargetUrl_isSet) bannerTargetUrl else
                    this.bannerTargetUrl
                this.blockLevels = if (blockLevels_isSet) blockLevels else this.blockLevels
                this.comments = if (comments_isSet) comments else this.comments
                this.hideUrl = if (hideUrl_isSet) hideUrl else this.hideUrl
                this.likes = if (likes_isSet) likes else this.likes
                this.moreCommentCount = moreCommentCount ?: this.moreCommentCount
                this.oldActions = if (oldActions_isSet) oldActions else this.oldActions
                this.reason = if (reason_isSet) reason else this.reason
                this.recommended = if (recommended_isSet) recommended else this.recommended
                this.replies = if (replies_isSet) replies else this.replies
                this.replyEnabled = if (replyEnabled_isSet) replyEnabled else this.replyEnabled
                this.replySorting = if (replySorting_isSet) replySorting else this.replySorting
                this.topic = if (topic_isSet) topic else this.topic
                this.type = if (type_isSet) type else this.type
            }
        }
    }

    /**
     * Null input is refused; callers that need a null written must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PollFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order, including those whose value is null; whether a
        // null pair appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("poll_type")
        intAdapter.toJson(writer, value_.pollType)
        writer.name("already_voted")
        intAdapter.toJson(writer, value_.alreadyVoted)
        writer.name("total_votes")
        intAdapter.toJson(writer, value_.totalVotes)
        writer.name("poll_type_placeholder")
        stringAdapter.toJson(writer, value_.pollTypePlaceholder)
        writer.name("votes")
        nullableListOfParentTownPollAdapter.toJson(writer, value_.pollVotes)
        writer.name("actions")
        nullableListOfParentTownNewActionsAdapter.toJson(writer, value_.actions)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.bannerLabel)
        writer.name("target_url")
        nullableStringAdapter.toJson(writer, value_.bannerTargetUrl)
        writer.name("block_levels")
        nullableListOfBlockLevelAdapter.toJson(writer, value_.blockLevels)
        writer.name("comments")
        nullableListOfParentTownReplyAdapter.toJson(writer, value_.comments)
        writer.name("hide_url")
        nullableStringAdapter.toJson(writer, value_.hideUrl)
        writer.name("likes")
        nullableParentTownLikeAdapter.toJson(writer, value_.likes)
        writer.name("more_comment_count")
        // moreCommentCount goes through the non-null intAdapter, matching how fromJson reads it.
        intAdapter.toJson(writer, value_.moreCommentCount)
        writer.name("oldActions")
        nullableParentTownActionsAdapter.toJson(writer, value_.oldActions)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("recommended")
        nullableRecommendedAdapter.toJson(writer, value_.recommended)
        writer.name("replies")
        nullableListOfParentTownReplyAdapter.toJson(writer, value_.replies)
        writer.name("reply_allowed")
        nullableIntAdapter.toJson(writer, value_.replyEnabled)
        writer.name("reply_sorting")
        nullableListOfSortingOptionAdapter.toJson(writer, value_.replySorting)
        writer.name("topic")
        nullableParentTownTopicAdapter.toJson(writer, value_.topic)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Holds the defaults constructor after its first lookup; volatile, so a value one thread
     * stores is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PollFeed>? = null
}

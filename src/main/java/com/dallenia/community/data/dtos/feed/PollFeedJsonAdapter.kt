/*
 * Converts PollFeed to and from JSON with Moshi. fromJson reads keys in any order and hands each
 * one, by its index in the options table, to a per-type delegate adapter. The five constructor
 * keys clear bits in a mask. That mask picks either the plain constructor or a cached reflective
 * default-arguments constructor. The remaining keys are assigned to properties on the built object
 * only when they appeared. toJson writes all 23 keys in a fixed order under the same names, so its
 * output reads back, and every call shares the delegates and the cached constructor.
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
import com.dallenia.community.data.dtos.ParentTownPoll
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.Recommended
import com.dallenia.profile.data.dtos.ParentTownNewActions
import java.lang.reflect.Constructor

/**
 * JSON adapter class for converting JSON data to and from PollFeed objects.
 * This adapter simplifies the parsing and serialization of PollFeed objects using Moshi library.
 */
class PollFeedJsonAdapter(moshi: Moshi) : JsonAdapter<PollFeed>() {

    /**
     * The position of each name is the index selectName returns and the when branches in fromJson
     * switch on: 0–4 are constructor parameters, 5–22 are properties assigned after construction.
     * Inserting or reordering a name shifts every later index, so the branches must move with it.
     */
    private val options = JsonReader.Options.of(
        "poll_type",
        "already_voted",
        "total_votes",
        "poll_type_placeholder",
        "votes",
        "topic",
        "likes",
        "target_url",
        "label",
        "replies",
        "comments",
        "block_levels",
        "reason",
        "type",
        "hide_url",
        "more_comment_count",
        "reply_allowed",
        "recommended",
        "actions",
        "reply_sorting",
        "alert_banner",
        "reactions",
        "oldActions"
    )

    // Adapters for different data types in the PollFeed class
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "pollType")
    /**
     * Non-null String delegate, used only for poll_type_placeholder; a null result makes fromJson
     * throw.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "pollTypePlaceholder")
    /**
     * Reads the votes array into a list; branch 4 has no null check, so a JSON null is kept as
     * null.
     */
    private val pollVotesAdapter = moshi.adapter<List<ParentTownPoll>?>(
        Types.newParameterizedType(List::class.java, ParentTownPoll::class.java),
        emptySet(),
        "pollVotes"
    )
    /**
     * This and the next delegate each serve one key, and branches 5 and 6 assign whatever they
     * return, null included.
     */
    private val topicAdapter = moshi.adapter<ParentTownTopic>(ParentTownTopic::class.java, emptySet(), "topic")
    private val likesAdapter = moshi.adapter<ParentTownLike>(ParentTownLike::class.java, emptySet(), "likes")
    /**
     * Shared by the five nullable string keys target_url, label, reason, type and hide_url, for
     * reading and writing alike.
     */
    private val stringNullableAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "bannerTargetUrl")
    /**
     * Shared by replies and comments, which both hold lists of ParentTownReply.
     */
    private val repliesAdapter = moshi.adapter<List<ParentTownReply>>(
        Types.newParameterizedType(List::class.java, ParentTownReply::class.java),
        emptySet(),
        "replies"
    )
    private val blockLevelsAdapter = moshi.adapter<List<BlockLevel>>(
        Types.newParameterizedType(List::class.java, BlockLevel::class.java),
        emptySet(),
        "blockLevels"
    )
    /**
     * Built on the boxed Integer class so that reply_allowed can be read and written as null.
     */
    private val intNullableAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "replyEnabled")
    /**
     * This and the following delegates each serve a single key, and their results, null included,
     * go to properties set after construction.
     */
    private val recommendedAdapter = moshi.adapter<Recommended?>(Recommended::class.java, emptySet(), "recommended")
    private val newActionsAdapter = moshi.adapter<List<ParentTownNewActions>?>(
        Types.newParameterizedType(List::class.java, ParentTownNewActions::class.java),
        emptySet(),
        "actions"
    )
    private val sortingOptionsAdapter = moshi.adapter<List<SortingOption>?>(
        Types.newParameterizedType(List::class.java, SortingOption::class.java),
        emptySet(),
        "replySorting"
    )
    private val alertBannerAdapter = moshi.adapter<AlertBanner?>(AlertBanner::class.java, emptySet(), "alertBanner")
    /**
     * The JSON key reactions is stored in the userSelectedReaction property.
     */
    private val reactionsAdapter = moshi.adapter<UserSelectedReaction?>(UserSelectedReaction::class.java, emptySet(),
        "userSelectedReaction"
    )
    private val oldActionsAdapter =
        moshi.adapter<ParentTownActions?>(ParentTownActions::class.java, emptySet(), "oldActions")

    @Volatile
    private var constructorRef: Constructor<PollFeed>? = null

    /**
     * Deserializes JSON data to create a PollFeed object.
     * @param reader JSON reader containing the serialized data.
     * @return Deserialized PollFeed object.
     */
    override fun fromJson(reader: JsonReader): PollFeed {
        // The three Int locals start at 0 rather than null, so the reflective constructor always
        // gets a non-null value for its primitive int slots; a mask bit that is still set tells it
        // to use the declared default instead.
        var pollType: Int? = 0

        // Fails unless the next token opens a JSON object; endObject below must close that same
        // object.
        reader.beginObject()

        var alreadyVoted: Int? = pollType
        var totalVotes: Int? = alreadyVoted

        // Holders for the keys applied after construction; each stays null until its key is read.
        var topic: ParentTownTopic? = null
        var likes: ParentTownLike? = null
        var target_url: String? = null
        var label: String? = null
        var replies: List<ParentTownReply>? = null
        var comments: List<ParentTownReply>? = null
        var block_levels: List<BlockLevel>? = null
        var reason: String? = null
        var type: String? = null
        var hide_url: String? = null
        // Has no flag of its own: after construction, a non-null value here is what shows the key
        // was read.
        var more_comment_count: Int? = null
        var reply_enabled: Int? = null
        var recommended: Recommended? = null
        var actions: List<ParentTownNewActions>? = null
        var reply_sorting: List<SortingOption>? = null
        var alert_banner: AlertBanner? = null
        var reactions: UserSelectedReaction? = null
        var oldActions: ParentTownActions? = null

        // Bits of constructor parameters left at their default value; all set initially.
        var constructorBitmask = -1
        var pollTypePlaceholder: String? = null
        var pollVotes: List<ParentTownPoll>? = null

        // Each flag turns true once its key is read, even when the value is JSON null. An explicit
        // null therefore overwrites the property, while an absent key leaves the constructed value
        // in place.
        var topicNotSet = false
        var likesNotSet = false
        var targetUrlNotSet = false
        var labelNotSet = false
        var replyNotSet = false
        var commentsNotSet = false
        var blockLevelsNotSet = false
        var reasonNotSet = false
        var typeNotSet = false
        var hideUrlNotSet = false
        var replyEnabledNotSet = false
        var recommendedNotSet = false
        var actionsNotSet = false
        var replySortingNotSet = false
        var alertBannerNotSet = false
        var reactionsNotSet = false
        var oldActionsNotSet = false

        // Keys may come in any order; a repeated key is read again and the last value wins, since
        // each branch overwrites its local.
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 when
            // the name is not listed.
            when (reader.selectName(this.options)) {
                0 -> {
                    pollType = this.intAdapter.fromJson(reader)
                    // A JSON null for a required key throws a JsonDataException naming the
                    // property, the JSON key and the reader path.
                    if (pollType == null) {
                        throw Util.unexpectedNull("pollType", "poll_type", reader)
                    }

                    // Clears bit value 1 to mark poll_type as supplied; keys 1–4 clear 2, 4, 8 and
                    // 0x10 the same way.
                    constructorBitmask = constructorBitmask and 1.inv()
                }

                1 -> {
                    alreadyVoted = this.intAdapter.fromJson(reader)
                    if (alreadyVoted == null) {
                        throw Util.unexpectedNull("alreadyVoted", "already_voted", reader)
                    }

                    constructorBitmask = constructorBitmask and 2.inv()
                }

                2 -> {
                    totalVotes = this.intAdapter.fromJson(reader)
                    if (totalVotes == null) {
                        throw Util.unexpectedNull("totalVotes", "total_votes", reader)
                    }

                    constructorBitmask = constructorBitmask and 4.inv()
                }

                3 -> {
                    pollTypePlaceholder = this.stringAdapter.fromJson(reader)
                    if (pollTypePlaceholder == null) {
                        throw Util.unexpectedNull("pollTypePlaceholder", "poll_type_placeholder", reader)
                    }

                    constructorBitmask = constructorBitmask and 8.inv()
                }

                4 -> {
                    pollVotes = this.pollVotesAdapter.fromJson(reader)
                    // No null check: votes may be null, and its bit is cleared whether or not the
                    // value is null.
                    constructorBitmask = constructorBitmask and 0x10.inv()
                }

                5 -> {
                    topic = this.topicAdapter.fromJson(reader)
                    // Marks topic as present; keys 6–22 follow the same pattern, except
                    // more_comment_count.
                    topicNotSet = true
                }

                6 -> {
                    likes = this.likesAdapter.fromJson(reader)
                    likesNotSet = true
                }

                7 -> {
                    target_url = this.stringNullableAdapter.fromJson(reader)
                    targetUrlNotSet = true
                }

                8 -> {
                    label = this.stringNullableAdapter.fromJson(reader)
                    labelNotSet = true
                }

                9 -> {
                    replies = this.repliesAdapter.fromJson(reader)
                    replyNotSet = true
                }

                10 -> {
                    // Uses the same delegate as replies but fills its own property.
                    comments = this.repliesAdapter.fromJson(reader)
                    commentsNotSet = true
                }

                11 -> {
                    block_levels = this.blockLevelsAdapter.fromJson(reader)
                    blockLevelsNotSet = true
                }

                12 -> {
                    reason = this.stringNullableAdapter.fromJson(reader)
                    reasonNotSet = true
                }

                13 -> {
                    type = this.stringNullableAdapter.fromJson(reader)
                    typeNotSet = true
                }

                14 -> {
                    hide_url = this.stringNullableAdapter.fromJson(reader)
                    hideUrlNotSet = true
                }

                15 -> {
                    // No flag and no mask bit: a null value throws, and a read value is applied
                    // after construction by the elvis assignment.
                    more_comment_count = this.intAdapter.fromJson(reader)
                    if (more_comment_count == null) {
                        throw Util.unexpectedNull("moreCommentCount", "more_comment_count", reader)
                    }
                }

                16 -> {
                    // reply_allowed fills the replyEnabled property.
                    reply_enabled = this.intNullableAdapter.fromJson(reader)
                    replyEnabledNotSet = true
                }

                17 -> {
                    recommended = this.recommendedAdapter.fromJson(reader)
                    recommendedNotSet = true
                }

                18 -> {
                    actions = this.newActionsAdapter.fromJson(reader)
                    actionsNotSet = true
                }

                19 -> {
                    reply_sorting = this.sortingOptionsAdapter.fromJson(reader)
                    replySortingNotSet = true
                }

                20 -> {
                    alert_banner = this.alertBannerAdapter.fromJson(reader)
                    alertBannerNotSet = true
                }

                21 -> {
                    reactions = this.reactionsAdapter.fromJson(reader)
                    reactionsNotSet = true
                }

                22 -> {
                    oldActions = this.oldActionsAdapter.fromJson(reader)
                    oldActionsNotSet = true
                }

                -1 -> {
                    // An unknown name is consumed together with its whole value, nested content
                    // included, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val pollFeed: PollFeed
        var localConstructor: Constructor<PollFeed>?

        if (constructorBitmask == -32) { // Bitmask check
            // -32 is -1 with its low five bits cleared, meaning poll_type, already_voted,
            // total_votes, poll_type_placeholder and votes were all read, so every required local
            // is non-null. Example: reading only poll_type and votes gives -1 & ~1 & ~0x10 = -18,
            // which takes the reflective path.
            pollFeed = PollFeed(
                pollType!!,
                alreadyVoted!!,
                totalVotes!!,
                pollTypePlaceholder as String,
                pollVotes
            )
        } else {
            // Reuses the cached constructor, so the lookup below normally runs once per adapter.
            localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Looks up the synthetic constructor Kotlin emits for default arguments: the five
                // parameters, an int mask of parameters to default, and a DefaultConstructorMarker
                // slot.
                localConstructor = PollFeed::class.java
                    .getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                // If two threads both reach this point before either stores, each does its own
                // lookup and the later store replaces the earlier one.
                this.constructorRef = localConstructor
            }

            // For each mask bit still set, the constructor ignores the passed value and uses the
            // declared default. With -18 above, already_voted becomes -1 and total_votes 0. The
            // final null fills the marker slot.
            pollFeed = localConstructor!!.newInstance(
                pollType,
                alreadyVoted,
                totalVotes,
                pollTypePlaceholder,
                pollVotes,
                constructorBitmask,
                null
            )
        }

        // Properties outside the constructor are set only for keys that were present, so missing
        // keys keep whatever value construction gave them.
        if (topicNotSet) {
            pollFeed.topic = topic
        }
        if (likesNotSet) {
            pollFeed.likes = likes
        }
        if (targetUrlNotSet) {
            // target_url and label are stored in bannerTargetUrl and bannerLabel.
            pollFeed.bannerTargetUrl = target_url
        }
        if (labelNotSet) {
            pollFeed.bannerLabel = label
        }
        if (replyNotSet) {
            pollFeed.replies = replies
        }
        if (commentsNotSet) {
            pollFeed.comments = comments
        }
        if (blockLevelsNotSet) {
            pollFeed.blockLevels = block_levels
        }
        if (reasonNotSet) {
            pollFeed.reason = reason
        }
        if (typeNotSet) {
            pollFeed.type = type
        }
        if (hideUrlNotSet) {
            pollFeed.hideUrl = hide_url
        }

        // Keeps the constructed moreCommentCount when the key was absent; otherwise the read value
        // replaces it, and that value cannot be null because branch 15 rejects null.
        pollFeed.moreCommentCount = more_comment_count ?: pollFeed.moreCommentCount

        if (replyEnabledNotSet) {
            pollFeed.replyEnabled = reply_enabled
        }
        if (recommendedNotSet) {
            pollFeed.recommended = recommended
        }
        if (actionsNotSet) {
            pollFeed.actions = actions
        }
        if (replySortingNotSet) {
            pollFeed.replySorting = reply_sorting
        }
        if (alertBannerNotSet) {
            pollFeed.alertBanner = alert_banner
        }
        if (reactionsNotSet) {
            pollFeed.userSelectedReaction = reactions
        }
        if (oldActionsNotSet) {
            pollFeed.oldActions = oldActions
        }

        return pollFeed
    }

    /**
     * Serializes a PollFeed object to JSON data.
     * @param writer JSON writer to write the serialized data.
     * @param value The PollFeed object to be serialized.
     */
    override fun toJson(writer: JsonWriter, value: PollFeed?) {
        // Writing null is refused here; wrapping the adapter with nullSafe() writes JSON null
        // before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Writes every key under the same name listed in options, so fromJson can read the
            // output back; the order is fixed here, although fromJson accepts any order.
            writer.beginObject()
            writer.name("poll_type")
            this.intAdapter.toJson(writer, value.pollType)
            writer.name("already_voted")
            this.intAdapter.toJson(writer, value.alreadyVoted)
            writer.name("total_votes")
            this.intAdapter.toJson(writer, value.totalVotes)
            writer.name("poll_type_placeholder")
            this.stringAdapter.toJson(writer, value.pollTypePlaceholder)
            writer.name("votes")
            this.pollVotesAdapter.toJson(writer, value.pollVotes)
            writer.name("topic")
            this.topicAdapter.toJson(writer, value.topic)
            writer.name("likes")
            this.likesAdapter.toJson(writer, value.likes)
            writer.name("target_url")
            this.stringNullableAdapter.toJson(writer, value.bannerTargetUrl)
            writer.name("label")
            this.stringNullableAdapter.toJson(writer, value.bannerLabel)
            writer.name("replies")
            this.repliesAdapter.toJson(writer, value.replies)
            writer.name("comments")
            this.repliesAdapter.toJson(writer, value.comments)
            writer.name("block_levels")
            this.blockLevelsAdapter.toJson(writer, value.blockLevels)
            writer.name("reason")
            this.stringNullableAdapter.toJson(writer, value.reason)
            writer.name("type")
            this.stringNullableAdapter.toJson(writer, value.type)
            writer.name("hide_url")
            this.stringNullableAdapter.toJson(writer, value.hideUrl)
            writer.name("more_comment_count")
            this.intAdapter.toJson(writer, value.moreCommentCount)
            // replyEnabled is written as reply_allowed, matching index 16 on read.
            writer.name("reply_allowed")
            this.intNullableAdapter.toJson(writer, value.replyEnabled)
            writer.name("recommended")
            this.recommendedAdapter.toJson(writer, value.recommended)
            writer.name("actions")
            this.newActionsAdapter.toJson(writer, value.actions)
            writer.name("reply_sorting")
            this.sortingOptionsAdapter.toJson(writer, value.replySorting)
            writer.name("alert_banner")
            this.alertBannerAdapter.toJson(writer, value.alertBanner)
            writer.name("reactions")
            this.reactionsAdapter.toJson(writer, value.userSelectedReaction)
            writer.name("oldActions")
            this.oldActionsAdapter.toJson(writer, value.oldActions)
            writer.endObject()
        }
    }

    /** Returns a string representation of the adapter. */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("PollFeed").append(')')
    }
}

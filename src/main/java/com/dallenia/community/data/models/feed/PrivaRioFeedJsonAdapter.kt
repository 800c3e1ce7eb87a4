/*
 * Converts between JSON objects and PrivaRioFeed with Moshi, using one child adapter per property
 * type. fromJson walks the object key by key and matches each name against options by index. It
 * keeps the four constructor values plus a bitmask of which of them appeared, and tracks every
 * other key with a flag or a null check. It then builds the instance through either the plain
 * constructor or a reflective default-arguments constructor cached in constructorRef, and
 * overwrites the remaining properties that were present. toJson writes all twenty keys in the same
 * order as options.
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
import com.dallenia.community.data.models.ParentTownPrivaRio
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.Recommended
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser
import java.lang.reflect.Constructor

/**
 * Reads and writes PrivaRioFeed. Only booth, user, visible_time and share_url go through the
 * constructor. Every other key is assigned to the built instance afterwards, so those properties
 * must stay writable.
 */
class PrivaRioFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivaRioFeed>() {
    @Volatile
    private var constructorRef: Constructor<PrivaRioFeed>? = null

    /**
     * selectName returns the position of a key in this list, so index 0 is booth and 19 is type;
     * the numbers in fromJson's when branches depend on this order, and the first four entries are
     * the ones that clear mask bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("booth", "user",
            "visible_time", "share_url", "actions", "label", "target_url", "block_levels",
            "comments", "hide_url", "likes", "more_comment_count", "oldActions", "reason",
            "recommended", "replies", "reply_allowed", "reply_sorting", "topic", "type")

    /**
     * Each child adapter is fetched from moshi once, when this adapter is built, and reused for
     * every read and write.
     */
    private val nullableParentTownPrivaRioAdapter: JsonAdapter<ParentTownPrivaRio?> =
            moshi.adapter(ParentTownPrivaRio::class.java, emptySet(), "booth")

    private val nullableParentTownUserAdapter:
            JsonAdapter<ParentTownUser?> = moshi.adapter(ParentTownUser::class.java, emptySet(),
            "user")

    /**
     * One String adapter, typed nullable, serves visible_time, share_url, label, target_url,
     * hide_url, reason and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "visibleTime")

    private val nullableListOfParentTownNewActionsAdapter:
            JsonAdapter<List<ParentTownNewActions>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ParentTownNewActions::class.java), emptySet(), "actions")

    private val nullableListOfBlockLevelAdapter: JsonAdapter<List<BlockLevel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BlockLevel::class.java),
                    emptySet(), "blockLevels")

    /**
     * Shared by comments and replies, which both hold lists of ParentTownReply.
     */
    private val nullableListOfParentTownReplyAdapter:
            JsonAdapter<List<ParentTownReply>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ParentTownReply::class.java), emptySet(), "comments")

    private val nullableParentTownLikeAdapter: JsonAdapter<ParentTownLike?> =
            moshi.adapter(ParentTownLike::class.java, emptySet(), "likes")

    /**
     * Non-nullable Int adapter for more_comment_count; a null it yields is turned into an error in
     * fromJson rather than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "moreCommentCount")

    private val nullableParentTownActionsAdapter: JsonAdapter<ParentTownActions?> =
            moshi.adapter(ParentTownActions::class.java, emptySet(), "oldActions")

    private val nullableRecommendedAdapter: JsonAdapter<Recommended?> =
            moshi.adapter(Recommended::class.java, emptySet(), "recommended")

    /**
     * javaObjectType asks for the boxed Integer adapter, so reply_allowed may be JSON null; the
     * value is stored in replyEnabled.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "replyEnabled")

    private val nullableListOfSortingOptionAdapter: JsonAdapter<List<SortingOption>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SortingOption::class.java),
                    emptySet(), "replySorting")

    private val nullableParentTownTopicAdapter: JsonAdapter<ParentTownTopic?> =
            moshi.adapter(ParentTownTopic::class.java, emptySet(), "topic")

    override fun toString(): String = "GeneratedJsonAdapter(" + "PrivaRioFeed" + ')'.toString()

    /**
     * Reads one JSON object into a PrivaRioFeed. An absent key leaves its property at the value
     * the class gives it, while a key present with null overwrites it with null;
     * more_comment_count is the exception, as it may not be null. When a key repeats, its last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): PrivaRioFeed {
        // Each cleared bit marks a constructor parameter that was present in the JSON.
        var mask0 = -1
        // These four are constructor arguments; null here does not mean absent, since only mask0
        // records whether each key was read.
        var booth: ParentTownPrivaRio? = null
        var user: ParentTownUser? = null
        var visibleTime: String? = null
        var privaRioShareUrl: String? = null
        var actions: List<ParentTownNewActions>? = null
        // Each do flag below turns true when its key is read, even with a null value, so the later
        // assignment can tell an explicit null from a missing key; this one belongs to actions.
        var doblockLevelsOfactions = false

        var bannerLabel: String? = null
        var dobannerLabel = false

        var bannerTargetUrl: String? = null
        var dobannerTargetUrl = false

        var blockLevels: List<BlockLevel>? = null
        var doblockLevels = false

        var comments: List<ParentTownReply>? = null
        var docomments = false

        var hideUrl: String? = null
        var dohideUrl = false

        var likes: ParentTownLike? = null
        var dolikes = false

        // No flag here: branch 11 never stores null, so null alone means the key was absent.
        var moreCommentCount: Int? = null

        var oldActions: ParentTownActions? = null
        var dooldActions = false

        var reason: String? = null
        var doreason = false

        var recommended: Recommended? = null
        var dorecommended = false

        var replies: List<ParentTownReply>? = null
        var doreplies = false

        var replyEnabled: Int? = null
        var doreplyEnabled = false

        var replySorting: List<SortingOption>? = null
        var doreplySorting = false

        var topic: ParentTownTopic? = null
        var dotopic = false

        var type: String? = null
        var dotype = false
        // beginObject fails unless the next token starts an object, so a JSON array or null at
        // this point is an error rather than an empty feed.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    booth = nullableParentTownPrivaRioAdapter.fromJson(reader)
                    // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe, so a document that holds
                    // only booth ends with a mask of -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    user = nullableParentTownUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    visibleTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    privaRioShareUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3, the share_url bit; the other bits cleared so far come from
                    // booth, user and visible_time.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // Sets only the flag, not a mask bit, because actions is assigned after
                    // construction.
                    actions = nullableListOfParentTownNewActionsAdapter.fromJson(reader)
                    doblockLevelsOfactions = true
                }
                5 -> {
                    bannerLabel = nullableStringAdapter.fromJson(reader)
                    dobannerLabel = true
                }
                6 -> {
                    bannerTargetUrl = nullableStringAdapter.fromJson(reader)
                    dobannerTargetUrl = true
                }
                7 -> {
                    blockLevels = nullableListOfBlockLevelAdapter.fromJson(reader)
                    doblockLevels = true
                }
                8 -> {
                    comments = nullableListOfParentTownReplyAdapter.fromJson(reader)
                    docomments = true
                }
                9 -> {
                    hideUrl = nullableStringAdapter.fromJson(reader)
                    dohideUrl = true
                }
                10 -> {
                    likes = nullableParentTownLikeAdapter.fromJson(reader)
                    dolikes = true
                }
                // A null from intAdapter raises unexpectedNull naming both moreCommentCount and
                // more_comment_count, which aborts the whole read.
                11 ->
                    moreCommentCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("moreCommentCount", "more_comment_count", reader)
                12 -> {
                    oldActions = nullableParentTownActionsAdapter.fromJson(reader)
                    dooldActions = true
                }
                13 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    doreason = true
                }
                14 -> {
                    recommended = nullableRecommendedAdapter.fromJson(reader)
                    dorecommended = true
                }
                15 -> {
                    replies = nullableListOfParentTownReplyAdapter.fromJson(reader)
                    doreplies = true
                }
                16 -> {
                    replyEnabled = nullableIntAdapter.fromJson(reader)
                    doreplyEnabled = true
                }
                17 -> {
                    replySorting = nullableListOfSortingOptionAdapter.fromJson(reader)
                    doreplySorting = true
                }
                18 -> {
                    topic = nullableParentTownTopicAdapter.fromJson(reader)
                    dotopic = true
                }
                19 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    dotype = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // parsing resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader after this feed for the caller,
        // such as a list adapter reading the next element.
        reader.endObject()
        val result: PrivaRioFeed
        // Bits 0 to 3 stand for the four constructor parameters. If all four appear, -1 with those
        // bits cleared is 0xfffffff0, and the plain constructor is used. If only share_url is
        // missing, bit 3 stays set and the mask is 0xfffffff8, so the default constructor supplies
        // privaRioShareUrl.
        if (mask0 == 0xfffffff0.toInt()) {
            // All four constructor keys were read, so no reflection is needed.
            result = PrivaRioFeed(
                    booth = booth,
                    user = user,
                    visibleTime = visibleTime,
                    privaRioShareUrl = privaRioShareUrl)
        } else {
            // Missing constructor parameters are filled in by the default-arguments constructor.
            val localConstructor: Constructor<PrivaRioFeed> = this.constructorRef
                    ?: PrivaRioFeed::class.java.getDeclaredConstructor(ParentTownPrivaRio::class.java,
                    ParentTownUser::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order and types must match the getDeclaredConstructor lookup above. The
            // trailing null fills the marker slot. Changing PrivaRioFeed's constructor means
            // updating both places.
            result = localConstructor.newInstance(booth, user, visibleTime, privaRioShareUrl, mask0, null)
        }
        // Properties outside the constructor are set after construction; when a flag is false the
        // property is assigned its own current value, which keeps the class default.
        result.actions = if (doblockLevelsOfactions)
            actions else
            result.actions

        result.bannerLabel = if (dobannerLabel)
            bannerLabel else
            result.bannerLabel

        result.bannerTargetUrl = if (dobannerTargetUrl)
            bannerTargetUrl else
            result.bannerTargetUrl

        result.blockLevels = if (doblockLevels)
            blockLevels else
            result.blockLevels

        result.comments = if (docomments)
            comments else
            result.comments

        result.hideUrl = if (dohideUrl)
            hideUrl else
            result.hideUrl

        result.likes = if (dolikes)
            likes else
            result.likes
        // Example: with more_comment_count absent the local is null and the property keeps its
        // current value; with 5 in the JSON it becomes 5.
        result.moreCommentCount = moreCommentCount ?: result.moreCommentCount
        result.oldActions = if (dooldActions)
            oldActions else
            result.oldActions

        result.reason = if (doreason)
            reason else
            result.reason

        result.recommended = if (dorecommended)
            recommended else
            result.recommended

        result.replies = if (doreplies)
            replies else
            result.replies

        // reply_allowed lands in replyEnabled, including an explicit null.
        result.replyEnabled = if (doreplyEnabled)
            replyEnabled else
            result.replyEnabled

        result.replySorting = if (doreplySorting)
            replySorting else
            result.replySorting

        result.topic = if (dotopic)
            topic else
            result.topic

        result.type = if (dotype)
            type else
            result.type

        return result
    }

    /**
     * Writes every one of the twenty properties under its JSON key, in the order of options; the
     * nullable adapters emit JSON null, and whether null entries reach the output is left to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PrivaRioFeed?) {
        // A null feed is rejected instead of being written as JSON null; callers that need that
        // wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("booth")
        nullableParentTownPrivaRioAdapter.toJson(writer, value_.booth)
        writer.name("user")
        nullableParentTownUserAdapter.toJson(writer, value_.user)
        writer.name("visible_time")
        nullableStringAdapter.toJson(writer, value_.visibleTime)
        writer.name("share_url")
        nullableStringAdapter.toJson(writer, value_.privaRioShareUrl)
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
        // more_comment_count goes through the non-nullable Int adapter, matching the read side
        // that refuses null.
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
}

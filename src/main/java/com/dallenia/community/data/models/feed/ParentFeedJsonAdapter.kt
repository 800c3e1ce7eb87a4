/*
 * Reads and writes ParentFeed as JSON with Moshi. fromJson walks the object's keys, and each key's
 * position in options picks a typed sub-adapter. It records which of the 15 constructor parameters
 * appeared by clearing bits in a mask. If every parameter appeared, it calls the primary
 * constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection, passing the mask. In both cases, the body properties oldActions,
 * userSelectedReaction and alertBanner are assigned after construction. toJson writes the same 18
 * keys, so a written feed reads back with its cached actions.
 */
package com.dallenia.community.data.models.feed

import com.dallenia.community.data.dtos.feed.UserSelectedReaction
import com.dallenia.community.data.dtos.feed.AlertBanner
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
import com.dallenia.community.data.models.Recommended
import com.dallenia.profile.data.dtos.ParentTownNewActions
import java.lang.reflect.Constructor

class ParentFeedJsonAdapter(moshi: Moshi) : JsonAdapter<ParentFeed>() {

    /**
     * selectName returns the position in this list, so positions 0–14 must follow the
     * constructor's parameter order, because each position's branch clears the matching mask bit.
     * Positions 15–17 are body properties without bits. Reordering entries silently mismatches
     * fields and bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "oldActions",
        "reactions",
        "alert_banner"
    )

    /**
     * Each sub-adapter is resolved once per adapter instance. The last argument is the property
     * name Moshi uses in error messages.
     */
    private val nullableParentTownTopicAdapter: JsonAdapter<ParentTownTopic?> =
        moshi.adapter(ParentTownTopic::class.java, emptySet(), "topic")

    private val nullableParentTownLikeAdapter: JsonAdapter<ParentTownLike?> =
        moshi.adapter(ParentTownLike::class.java, emptySet(), "likes")

    /**
     * Shared by all five nullable String properties: bannerTargetUrl, bannerLabel, reason, type
     * and hideUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bannerTargetUrl")

    private val nullableListOfParentTownReplyAdapter: JsonAdapter<List<ParentTownReply>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ParentTownReply::class.java
            ),
            emptySet(), "replies"
        )

    private val nullableListOfBlockLevelAdapter: JsonAdapter<List<BlockLevel>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BlockLevel::class.java
        ), emptySet(), "blockLevels"
    )

    /**
     * A primitive-int adapter, so a JSON null under more_comment_count ends in an exception
     * instead of falling back to 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "moreCommentCount")

    /**
     * The boxed Integer type lets reply_allowed be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "replyEnabled")

    private val nullableRecommendedAdapter: JsonAdapter<Recommended?> =
        moshi.adapter(Recommended::class.java, emptySet(), "recommended")

    private val nullableListOfParentTownNewActionsAdapter: JsonAdapter<List<ParentTownNewActions>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ParentTownNewActions::class.java
        ), emptySet(), "actions"
    )

    private val nullableListOfSortingOptionAdapter: JsonAdapter<List<SortingOption>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SortingOption::class.java
        ), emptySet(), "replySorting"
    )

    /**
     * Looked up without an explicit nullable type; fromJson stores whatever this returns.
     */
    private val reactionAdapter = moshi.adapter(UserSelectedReaction::class.java)
    private val alertBannerAdapter = moshi.adapter(AlertBanner::class.java)

    /**
     * Reads and writes the cached actions wrapper under the key "oldActions", not under the
     * "actions" key.
     */
    private val nullableParentTownActionsAdapter: JsonAdapter<ParentTownActions?> =  moshi.adapter(
        ParentTownActions::class.java, emptySet(), "oldActions"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, each
     * performs the lookup and stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ParentFeed>? = null


    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("ParentFeed").append(')')
        }
    }

    /**
     * A key that is present with a JSON null still counts as present: its bit is cleared and null
     * is passed on, rather than the parameter's default.
     */
    override fun fromJson(reader: JsonReader): ParentFeed {
        // -1 has all 32 bits set; bits 0–14 stand for the constructor parameters in order.
        var bitMask =
            -1 // One bit per constructor parameter; a bit is cleared once that parameter is read
        var anyDefaultSet =
            false // set when "oldActions" was present in the JSON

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
        // Starts at 0, so it is never null when passed on; if the key is absent, bit 10 stays set
        // and the defaults constructor supplies the parameter's default anyway.
        var moreCommentCount: Int? = 0
        var replyEnabled: Int? = null
        var recommended: Recommended? = null
        var actions: List<ParentTownNewActions>? = null
        var replySorting: List<SortingOption>? = null
        var oldActions: ParentTownActions? = null
        var reaction: UserSelectedReaction? = null
        var banner: AlertBanner? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a key not listed.
            when (reader.selectName(options)) {
                0 -> {
                    topic = nullableParentTownTopicAdapter.fromJson(reader)
                    // 4294967294 is 0xFFFFFFFE, and toInt() gives -2, so the AND clears only bit
                    // 0. Each later branch uses the same pattern one bit higher, for example
                    // 4294967293 clears bit 1, up to 4294950911 clearing bit 14.
                    bitMask = bitMask and 4294967294L.toInt()
                }

                1 -> {
                    likes = nullableParentTownLikeAdapter.fromJson(reader)
                    bitMask = bitMask and 4294967293L.toInt()
                }

                2 -> {
                    bannerTargetUrl = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 4294967291L.toInt()
                }

                3 -> {
                    bannerLabel = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 4294967287L.toInt()
                }

                4 -> {
                    replies = nullableListOfParentTownReplyAdapter.fromJson(reader)
                    bitMask = bitMask and 4294967279L.toInt()
                }

                5 -> {
                    comments = nullableListOfParentTownReplyAdapter.fromJson(reader)
                    bitMask = bitMask and 4294967263L.toInt()
                }

                6 -> {
                    blockLevels = nullableListOfBlockLevelAdapter.fromJson(reader)
                    bitMask = bitMask and 4294967231L.toInt()
                }

                7 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 4294967167L.toInt()
                }

                8 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 4294967039L.toInt()
                }

                9 -> {
                    hideUrl = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 4294966783L.toInt()
                }

                10 -> {
                    // Either the int adapter rejects a null or this throws, naming both the Kotlin
                    // property and the JSON key.
                    moreCommentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "moreCommentCount",
                        "more_comment_count", reader
                    )
                    bitMask = bitMask and 4294966271L.toInt()
                }

                11 -> {
                    replyEnabled = nullableIntAdapter.fromJson(reader)
                    bitMask = bitMask and 4294965247L.toInt()
                }

                12 -> {
                    recommended = nullableRecommendedAdapter.fromJson(reader)
                    bitMask = bitMask and 4294963199L.toInt()
                }

                13 -> {
                    actions = nullableListOfParentTownNewActionsAdapter.fromJson(reader)
                    bitMask = bitMask and 4294959103L.toInt()
                }

                14 -> {
                    replySorting = nullableListOfSortingOptionAdapter.fromJson(reader)
                    bitMask = bitMask and  4294950911L.toInt()
                }

                // oldActions is not a constructor parameter, so a flag rather than a mask bit
                // records that it was present.
                15 -> {
                    oldActions = nullableParentTownActionsAdapter.fromJson(reader)
                    anyDefaultSet = true
                }

                // These have no flag: when the key is absent they stay null and are assigned as
                // null, which matches the properties' initial value.
                16 -> reaction = reactionAdapter.fromJson(reader)
                17 -> banner = alertBannerAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All constructor parameters were present, so the primary constructor can be used directly
        return if (bitMask == 4294934528.toInt()) {
            // moreCommentCount!! cannot fail here, because the variable starts at 0 and branch 10
            // throws instead of storing null.
            ParentFeed(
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
                moreCommentCount!!,
                replyEnabled,
                recommended,
                actions,
                replySorting
            ).apply {
                // Assigned only when the key appeared, so an absent key keeps the property's
                // initial null.
                if (anyDefaultSet) {
                    this.oldActions = oldActions
                }
                userSelectedReaction = reaction
                alertBanner = banner
            }

        } else {
            // The synthetic constructor's signature is the 15 parameter types in declaration
            // order, an int mask, and the marker type. Changing ParentFeed's constructor means
            // changing this list to match, or the lookup throws.
            var constructor: Constructor<ParentFeed>? = constructorRef
            if (constructor == null) {
                constructor = ParentFeed::class.java.getDeclaredConstructor(
                    ParentTownTopic::class.java, ParentTownLike::class.java,
                    String::class.java, String::class.java, List::class.java,
                    List::class.java, List::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Recommended::class.java, List::class.java,
                    List::class.java,  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Only the first fallback call pays for the reflective lookup; later calls reuse
                // this reference.
                constructorRef = constructor
            }
            // The synthetic constructor applies the default value for every parameter whose bit is still set
            constructor.newInstance(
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
                bitMask,
                null
            ).apply {
                // Same post-construction steps as the direct branch, because the body properties
                // are outside both constructors.
                if(anyDefaultSet) {
                    this.oldActions = oldActions
                }
                userSelectedReaction = reaction
                alertBanner = banner
            }

        }

    }

    /**
     * Writes every key in options order. Whether keys with null values appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ParentFeed?) {
        // The adapter itself rejects a null feed; callers must wrap it with nullSafe() to write
        // one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic")
        nullableParentTownTopicAdapter.toJson(writer, value_.topic)
        writer.name("likes")
        nullableParentTownLikeAdapter.toJson(writer, value_.likes)
        writer.name("target_url")
        nullableStringAdapter.toJson(writer, value_.bannerTargetUrl)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.bannerLabel)
        writer.name("replies")
        nullableListOfParentTownReplyAdapter.toJson(writer, value_.replies)
        writer.name("comments")
        nullableListOfParentTownReplyAdapter.toJson(writer, value_.comments)
        writer.name("block_levels")
        nullableListOfBlockLevelAdapter.toJson(writer, value_.blockLevels)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("hide_url")
        nullableStringAdapter.toJson(writer, value_.hideUrl)
        writer.name("more_comment_count")
        // Always writes a number, since the property is a non-null Int defaulting to 0.
        intAdapter.toJson(writer, value_.moreCommentCount)
        writer.name("reply_allowed")
        nullableIntAdapter.toJson(writer, value_.replyEnabled)
        writer.name("recommended")
        nullableRecommendedAdapter.toJson(writer, value_.recommended)
        writer.name("actions")
        nullableListOfParentTownNewActionsAdapter.toJson(writer, value_.actions)
        writer.name("reply_sorting")
        nullableListOfSortingOptionAdapter.toJson(writer, value_.replySorting)
        // Writing the cached wrapper lets fromJson's "oldActions" branch restore it, so action()
        // returns the same content after a round trip.
        writer.name("oldActions")
        nullableParentTownActionsAdapter.toJson(writer, value_.oldActions)
        writer.name("reactions")
        reactionAdapter.toJson(writer, value_.userSelectedReaction)
        writer.name("alert_banner")
        alertBannerAdapter.toJson(writer, value_.alertBanner)
        writer.endObject()
    }
}

/*
 * Converts between JSON objects and ParentTownReply values, using one Moshi sub-adapter per field
 * type, created once when the adapter is built. fromJson reads the keys in any order into local
 * variables and records in a bit mask which of the 29 known keys appeared. When every key is
 * present, it calls the primary constructor directly. Otherwise it looks up a reflective
 * constructor, caches it, and passes the mask so that ParentTownReply's own default values fill
 * the missing fields. toJson writes all 29 keys back in a fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.dtos.feed.BlockLevel
import com.dallenia.community.data.dtos.feed.UserSelectedReaction
import com.dallenia.profile.data.dtos.BlockUser
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.viewpagergallery.data.AppImage
import java.lang.reflect.Constructor

internal class ParentTownReplyJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownReply>() {
    /**
     * The position of each name here is the index that selectName returns and that fromJson
     * switches on, and it also picks which mask bit is cleared. Inserting a name anywhere but the
     * end shifts every later index and bit, so the when branches must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sticker", "user", "likes",
            "dislikes", "actions", "comments", "block_levels", "anon_status", "thumb_size",
            "image_size", "topic_id", "comment_count", "is_sticker", "more_comment_count",
            "visible_time", "nice_time", "updated_at", "created_at", "privario_id", "user_id",
            "image", "id", "url", "images", "preview_card", "reactions", "actionsOld", "message",
            "block_user")

    private val stickerAdapter: JsonAdapter<ByteArray> =
            moshi.adapter(ByteArray::class.java, emptySet(), "sticker")


    private val parentTownUserAdapter: JsonAdapter<ParentTownUser?> =
            moshi.adapter(ParentTownUser::class.java, emptySet(), "parentTownUser")

    private val parentTownLikeAdapter: JsonAdapter<ParentTownLike?> =
            moshi.adapter(ParentTownLike::class.java, emptySet(), "parentTownLike")

    private val parentTownDisLikeAdapter: JsonAdapter<ParentTownDisLike?> =
            moshi.adapter(ParentTownDisLike::class.java, emptySet(), "parentTownDisLike")

    private val parentTownActionsAdapter: JsonAdapter<List<ParentTownNewActions>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ParentTownNewActions::class.java),
                    emptySet(), "parentTownActions")

    /**
     * The element type is ParentTownReply itself, so the nested "comments" array is parsed by an
     * adapter for this same type. Replies can therefore nest to any depth the JSON has.
     */
    private val levelTwoReplyAdapter: JsonAdapter<List<ParentTownReply>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownReply::class.java),
                    emptySet(), "levelTwoReply")

    private val blockLevelsAdapter: JsonAdapter<List<BlockLevel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BlockLevel::class.java),
                    emptySet(), "blockLevels")

    /**
     * One Int adapter serves all six Int fields: anon_status, comment_count, is_sticker,
     * more_comment_count, privario_id and id. The "anonStatus" argument is only the name given at
     * creation.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "anonStatus")

    /**
     * Shared by every nullable String field, from thumb_size through message.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "thumbSize")


    /**
     * Shared by the two Long fields, topic_id and user_id.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "topicId")


    private val listOfAppImageAdapter: JsonAdapter<List<AppImage>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AppImage::class.java),
                    emptySet(), "images")

    private val previewCardAdapter: JsonAdapter<GenericPreviewCard?> =
            moshi.adapter(GenericPreviewCard::class.java, emptySet(), "genericPreviewCard")

    private val userSelectedReactionAdapter: JsonAdapter<UserSelectedReaction?> =
            moshi.adapter(UserSelectedReaction::class.java,
                    emptySet(), "userSelectedReaction")

    private val actionsOldAdapter: JsonAdapter<ParentTownActions?> =
            moshi.adapter(ParentTownActions::class.java, emptySet(), "actionsOld")

    private val blockUserAdapter: JsonAdapter<BlockUser?> =
            moshi.adapter(BlockUser::class.java, emptySet(), "blockUser")

    @Volatile
    private var constructorRef: Constructor<ParentTownReply>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ParentTownReply").append(')')
    }

    /**
     * Returns a ParentTownReply even for an empty object "{}": every key is then missing and every
     * field takes its declared default. An unexpected JSON token type makes the reader or a
     * sub-adapter throw.
     */
    override fun fromJson(reader: JsonReader): ParentTownReply {
        reader.beginObject()
        var sticker: ByteArray? = null
        var parentTownUser: ParentTownUser? = null
        var parentTownLike: ParentTownLike? = null
        var parentTownDisLike: ParentTownDisLike? = null
        var parentTownActions: List<ParentTownNewActions>? = null
        var levelTwoReply: List<ParentTownReply>? = null
        var blockLevels: List<BlockLevel>? = null
        // These zero and null starting values are only placeholders. For a key that never appears,
        // the value is still passed to the constructor, but the set mask bit makes the constructor
        // ignore it.
        var anonStatus: Int = 0
        var thumbSize: String? = null
        var imageSize: String? = null
        var topicId: Long = 0L
        var commentCount: Int = 0
        var isSticker: Int = 0
        var moreCommentCount: Int = 0
        var visibleTime: String? = null
        var niceTime: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var userId: Long = 0L
        var privaRioId: Int = 0
        var image: String? = null
        var id: Int = 0
        var url: String? = null
        var images: List<AppImage>? = null
        var genericPreviewCard: GenericPreviewCard? = null
        var userSelectedReaction: UserSelectedReaction? = null
        var actionsOld: ParentTownActions? = null
        var message: String? = null
        var blockUser: BlockUser? = null
        // All 32 bits start set. Each key read clears its own bit, from bit 0 (sticker) to bit 28
        // (block_user). A key that repeats clears the same bit again and the last value wins.
        var mask0 = -0x1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sticker = stickerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    parentTownUser = parentTownUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    parentTownLike = parentTownLikeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    parentTownDisLike = parentTownDisLikeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    parentTownActions = parentTownActionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    levelTwoReply = levelTwoReplyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    blockLevels = blockLevelsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    // Int and Long fields cannot hold null. A JSON null for anon_status, topic_id,
                    // comment_count, is_sticker, more_comment_count, privario_id, user_id or id
                    // fails here, naming both the property and the JSON key. Nullable fields
                    // simply store null.
                    anonStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonStatus",
                            "anon_status", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    thumbSize = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    imageSize = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    topicId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId",
                            "topic_id", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount",
                            "comment_count", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    isSticker = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSticker",
                            "is_sticker", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    moreCommentCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("moreCommentCount",
                                    "more_comment_count", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    visibleTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    niceTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    privaRioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privaRioId",
                            "privario_id", reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    images = listOfAppImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    genericPreviewCard = previewCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    userSelectedReaction = userSelectedReactionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }

                26 -> {
                    actionsOld = actionsOldAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }

                27 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }

                28 -> {
                    blockUser = blockUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
            }
        }
        reader.endObject()
        // -0x20000000 is the value left when all 29 low bits are cleared and the top three stay
        // set, so it is reached only if every key appeared. Example: if "sticker" alone is
        // missing, bit 0 stays set, mask0 is -0x1FFFFFFF, and the reflective branch below is
        // taken.
        if (mask0 == -0x20000000) {
            return ParentTownReply(
                    sticker,
                    parentTownUser,
                    parentTownLike,
                    parentTownDisLike,
                    parentTownActions,
                    levelTwoReply,
                    blockLevels,
                    anonStatus,
                    thumbSize,
                    imageSize,
                    topicId,
                    commentCount,
                    isSticker,
                    moreCommentCount,
                    visibleTime,
                    niceTime,
                    updatedAt,
                    createdAt,
                    privaRioId,
                    userId,
                    image,
                    id,
                    url,
                    images,
                    genericPreviewCard,
                    userSelectedReaction,
                    actionsOld,
                    message,
                    blockUser
            )
        } else {
            // Reads the volatile field once into a local, so the rest of the branch uses one
            // consistent reference.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types must match ParentTownReply's constructor parameters one for
                // one and in order, followed by the Int mask and the marker type. Primitive fields
                // use javaPrimitiveType (int and long, not Integer and Long). Any mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException at the first object with a
                // missing key.
                localConstructor = ParentTownReply::class.java.getDeclaredConstructor(
                        ByteArray::class.java,
                        ParentTownUser::class.java,
                        ParentTownLike::class.java,
                        ParentTownDisLike::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        GenericPreviewCard::class.java,
                        UserSelectedReaction::class.java,
                        ParentTownActions::class.java,
                        String::class.java,
                        BlockUser::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored only after a successful lookup, so later objects with missing keys skip
                // the reflection lookup.
                this.constructorRef = localConstructor
            }
            // The arguments follow the constructor's order, with mask0 then null for the marker
            // parameter last. In Kotlin's default-argument constructor, each set bit in mask0
            // replaces the matching argument with its declared default. Any exception a
            // constructor body throws arrives wrapped by newInstance.
            @Suppress("UNCHECKED_CAST")
            val newInstance =
                    localConstructor.newInstance(
                            sticker,
                            parentTownUser,
                            parentTownLike,
                            parentTownDisLike,
                            parentTownActions,
                            levelTwoReply,
                            blockLevels,
                            anonStatus,
                            thumbSize,
                            imageSize,
                            topicId,
                            commentCount,
                            isSticker,
                            moreCommentCount,
                            visibleTime,
                            niceTime,
                            updatedAt,
                            createdAt,
                            privaRioId,
                            userId,
                            image,
                            id,
                            url,
                            images,
                            genericPreviewCard,
                            userSelectedReaction,
                            actionsOld,
                            message,
                            blockUser,
                            mask0,
                            null
                    )
            return newInstance
        }
    }


    /**
     * Writes non-null values only. A nullable ParentTownReply must be written through nullSafe(),
     * which handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: ParentTownReply?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every one of the 29 keys is written, in the same order as options, with each value given
        // to its field's sub-adapter. Nested replies in "comments" are written through the adapter
        // for this same type. Whether null values appear in the output is up to the JsonWriter and
        // the sub-adapters.
        writer.beginObject()
        writer.name("sticker")
        stickerAdapter.toJson(writer, value.sticker)
        writer.name("user")
        parentTownUserAdapter.toJson(writer, value.parentTownUser)
        writer.name("likes")
        parentTownLikeAdapter.toJson(writer, value.parentTownLike)
        writer.name("dislikes")
        parentTownDisLikeAdapter.toJson(writer, value.parentTownDisLike)
        writer.name("actions")
        parentTownActionsAdapter.toJson(writer, value.parentTownActions)
        writer.name("comments")
        levelTwoReplyAdapter.toJson(writer, value.levelTwoReply)
        writer.name("block_levels")
        blockLevelsAdapter.toJson(writer, value.blockLevels)
        writer.name("anon_status")
        intAdapter.toJson(writer, value.anonStatus)
        writer.name("thumb_size")
        stringAdapter.toJson(writer, value.thumbSize)
        writer.name("image_size")
        stringAdapter.toJson(writer, value.imageSize)
        writer.name("topic_id")
        longAdapter.toJson(writer, value.topicId)
        writer.name("comment_count")
        intAdapter.toJson(writer, value.commentCount)
        writer.name("is_sticker")
        intAdapter.toJson(writer, value.isSticker)
        writer.name("more_comment_count")
        intAdapter.toJson(writer, value.moreCommentCount)
        writer.name("visible_time")
        stringAdapter.toJson(writer, value.visibleTime)
        writer.name("nice_time")
        stringAdapter.toJson(writer, value.niceTime)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("privario_id")
        intAdapter.toJson(writer, value.privaRioId)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("images")
        listOfAppImageAdapter.toJson(writer, value.images)
        writer.name("preview_card")
        previewCardAdapter.toJson(writer, value.genericPreviewCard)
        writer.name("reactions")
        userSelectedReactionAdapter.toJson(writer, value.userSelectedReaction)
        writer.name("actionsOld")
        actionsOldAdapter.toJson(writer, value.actionsOld)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("block_user")
        blockUserAdapter.toJson(writer, value.blockUser)
        writer.endObject()
    }
}

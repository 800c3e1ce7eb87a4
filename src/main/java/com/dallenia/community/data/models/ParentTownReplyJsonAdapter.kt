/*
 * Converts ParentTownReply objects to and from JSON with Moshi, mapping 29 JSON keys onto Kotlin
 * properties. fromJson walks the object once and routes each key through a delegate adapter for
 * its type. While it reads, a bitmask records which of the 26 constructor properties were present.
 * It then calls the primary constructor directly when all 26 appeared, or a reflected constructor
 * that fills in declared defaults when some did not. Three further keys (preview card, reactions,
 * block user) are not constructor arguments and are assigned onto the built instance afterwards.
 * toJson writes all 29 keys in the same order as the options list.
 */
package com.dallenia.community.data.models

import com.dallenia.community.data.dtos.GenericPreviewCard
import com.dallenia.community.data.dtos.feed.UserSelectedReaction
import com.dallenia.profile.data.dtos.BlockUser
import com.dallenia.community.data.models.feed.BlockLevel
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.viewpagergallery.data.AppImage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per distinct property type, each built once from the Moshi instance
 * passed in, so reads and writes only dispatch to them; properties of the same type share a
 * delegate.
 */
class ParentTownReplyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParentTownReply>() {

    @Volatile
    private var constructorRef: Constructor<ParentTownReply>? = null

    /**
     * Key positions matter: selectName returns the index in this list and fromJson's branches
     * switch on it. For indices 0 to 25 the index is also the bit cleared in mask0 and the
     * constructor parameter position, so adding or reordering keys means changing all of these
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sticker",
        "user",
        "likes",
        "dislikes",
        "actions",
        "comments",
        "block_levels",
        "anon_status",
        "thumb_size",
        "image_size",
        "topic_id",
        "comment_count",
        "is_sticker",
        "more_comment_count",
        "visible_time",
        "nice_time",
        "updated_at",
        "created_at",
        "privario_id",
        "user_id",
        "image",
        "id",
        "url",
        "images",
        "actionsOld",
        "message",
        "preview_card",
        "reactions",
        "block_user"
    )
    /**
     * These three delegates feed mutable properties that are set after construction rather than
     * constructor arguments, so they take part in neither the bitmask nor the constructor
     * signature.
     */
    private val previewCardAdapter = moshi.adapter(GenericPreviewCard::class.java)
    private val reactionAdapter = moshi.adapter(UserSelectedReaction::class.java)
    private val blockUserAdapter = moshi.adapter(BlockUser::class.java)

    /**
     * The third argument is a property name Moshi uses only in its error message if no adapter for
     * the type can be found.
     */
    private val nullableByteArrayAdapter: JsonAdapter<ByteArray?> =
        moshi.adapter<ByteArray?>(ByteArray::class.java, emptySet(), "sticker")
    private val nullableParentTownUserAdapter: JsonAdapter<ParentTownUser?> =
        moshi.adapter<ParentTownUser?>(
            ParentTownUser::class.java,
            emptySet(),
            "parentTownUser"
        )
    private val nullableParentTownLikeAdapter: JsonAdapter<ParentTownLike?> =
        moshi.adapter<ParentTownLike?>(
            ParentTownLike::class.java,
            emptySet(),
            "parentTownLike"
        )
    private val nullableParentTownDisLikeAdapter: JsonAdapter<ParentTownDisLike?> =
        moshi.adapter<ParentTownDisLike?>(
            ParentTownDisLike::class.java,
            emptySet(),
            "parentTownDisLike"
        )
    /**
     * MutableList::class.java resolves to java.util.List, so each list delegate is requested as a
     * List parameterized with its element type.
     */
    private val nullableListOfNullableParentTownNewActionsAdapter: JsonAdapter<List<ParentTownNewActions>?> =
        moshi.adapter<List<ParentTownNewActions>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                ParentTownNewActions::class.java
            ), emptySet(), "parentTownActions"
        )
    /**
     * Replies under "comments" are requested from Moshi as ParentTownReply, so reading nested
     * replies recurses one level per nesting depth.
     */
    private val nullableListOfParentTownReplyAdapter: JsonAdapter<List<ParentTownReply>?> =
        moshi.adapter<List<ParentTownReply>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                ParentTownReply::class.java
            ),
            emptySet(),
            "levelTwoReply"
        )
    private val nullableListOfBlockLevelAdapter: JsonAdapter<List<BlockLevel>?> =
        moshi.adapter<List<BlockLevel>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                BlockLevel::class.java
            ), emptySet(), "blockLevels"
        )
    /**
     * One Int and one Long delegate serve every non-null numeric field; the "anonStatus" and
     * "topicId" labels only affect lookup error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "anonStatus")
    /**
     * Shared by all nine nullable String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "thumbSize")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "topicId")
    private val nullableListOfAppImageAdapter: JsonAdapter<List<AppImage>?> =
        moshi.adapter<List<AppImage>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                AppImage::class.java
            ), emptySet(), "images"
        )
    private val nullableParentTownActionsAdapter: JsonAdapter<ParentTownActions?> =
        moshi.adapter<ParentTownActions?>(
            ParentTownActions::class.java,
            emptySet(),
            "actionsOld"
        )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ParentTownReply").append(')')
    }

    /**
     * Reads one JSON object into a ParentTownReply. Keys are matched by index and absent
     * constructor properties are tracked in mask0; one of two construction paths follows, and the
     * three extra properties are assigned last. A missing key never throws here; only an explicit
     * null for a primitive field does.
     */
    override fun fromJson(reader: JsonReader): ParentTownReply {
        var sticker: ByteArray? = null
        var parentTownUser: ParentTownUser? = null
        var parentTownLike: ParentTownLike? = null
        var parentTownDisLike: ParentTownDisLike? = null
        var parentTownActions: List<ParentTownNewActions>? = null
        var levelTwoReply: List<ParentTownReply>? = null
        var blockLevels: List<BlockLevel>? = null
        // Primitive locals start at zero as placeholders; when their key is absent the matching
        // mask bit stays set and the defaults constructor ignores the placeholder.
        var anonStatus: Int = 0
        var thumbSize: String? = null
        var imageSize: String? = null
        var topicId: Long = 0L
        var commentsCount: Int = 0
        var isSticker: Int = 0
        var moreCommentsCount: Int = 0
        var visibleTime: String? = null
        var niceTime: String? = null
        var updatedAt: String? = null
        var createdAt: String? = null
        var privarioId: Int = 0
        var userId: Long = 0L
        var image: String? = null
        var id: Int = 0
        var url: String? = null
        var images: List<AppImage>? = null
        var actionsOld: ParentTownActions? = null
        var message: String? = null
        // Starts with all 32 bits set; each constructor property read clears its own bit, so any
        // bit from 0 to 25 still set afterwards means that key was absent and its declared default
        // should be used.
        var mask0: Int = -1
        var previewCard: GenericPreviewCard? = null
        var reaction: UserSelectedReaction? = null
        var blockUser: BlockUser? = null
        // The lambda captures the variables rather than their current values, so running it
        // through also after construction copies the last values read. If one of these keys is
        // absent, the property is still assigned and ends up null.
        val post = { reply: ParentTownReply ->
            reply.genericPreviewCard = previewCard
            reply.userSelectedReaction = reaction
            reply.blockUser = blockUser
        }

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. A repeated key overwrites the
            // earlier value and clears an already cleared bit, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sticker = nullableByteArrayAdapter.fromJson(reader)
                    // Example: sticker is index 0, so ANDing with 0xFFFFFFFE clears bit 0;
                    // anon_status at index 7 below clears bit 7 with 0xFFFFFF7F.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    parentTownUser = nullableParentTownUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    parentTownLike = nullableParentTownLikeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    parentTownDisLike = nullableParentTownDisLikeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    parentTownActions =
                        nullableListOfNullableParentTownNewActionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    levelTwoReply = nullableListOfParentTownReplyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    blockLevels = nullableListOfBlockLevelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    // A JSON null for a primitive field throws rather than falling back to the
                    // default; Util.unexpectedNull builds a JsonDataException naming both the
                    // Kotlin property and the JSON key, with the reader's path.
                    anonStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "anonStatus",
                        "anon_status",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    thumbSize = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    imageSize = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    topicId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topicId",
                        "topic_id",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    commentsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commentCount",
                        "comment_count",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    isSticker = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSticker",
                        "is_sticker",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    moreCommentsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "moreCommentCount",
                        "more_comment_count",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    visibleTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    niceTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    privarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "privaRioId",
                        "privario_id",
                        reader
                    )
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "user_id",
                        reader
                    )
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    images = nullableListOfAppImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    actionsOld = nullableParentTownActionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }
                // These three keys leave mask0 untouched because they are not constructor
                // parameters.
                26 -> previewCard = previewCardAdapter.fromJson(reader)
                27 -> reaction = reactionAdapter.fromJson(reader)
                28 -> blockUser = blockUserAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // All 26 properties were present, so no defaults are needed.
        if (mask0 == 0xFC000000.toInt()) {

            // Every property here has a value read from JSON, so the plain constructor is enough
            // and no reflection is needed.
            @Suppress("UNCHECKED_CAST")
            return ParentTownReply(
                sticker = sticker,
                parentTownUser = parentTownUser,
                parentTownLike = parentTownLike,
                parentTownDisLike = parentTownDisLike,
                parentTownActions = parentTownActions,
                levelTwoReply = levelTwoReply,
                blockLevels = blockLevels,
                anonStatus = anonStatus,
                thumbSize = thumbSize,
                imageSize = imageSize,
                topicId = topicId,
                commentCount = commentsCount,
                isSticker = isSticker,
                moreCommentCount = moreCommentsCount,
                visibleTime = visibleTime,
                niceTime = niceTime,
                updatedAt = updatedAt,
                createdAt = createdAt,
                privaRioId = privarioId,
                userId = userId,
                image = image,
                id = id,
                url = url,
                images = images,
                actionsOld = actionsOld,
                message = message
            ).also(post)

        } else {
            // Looks up the Kotlin defaults constructor: the 26 property types in declaration
            // order, then an Int bitmask and the DefaultConstructorMarker. Example: a reply
            // missing only "id" (index 21) leaves mask0 at 0xFC200000, so this branch runs; id
            // takes its declared default and everything else uses the read values.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ParentTownReply> =
                this.constructorRef ?: ParentTownReply::class.java
                    .getDeclaredConstructor(
                        ByteArray::class.java, ParentTownUser::class.java,
                        ParentTownLike::class.java,
                        ParentTownDisLike::class.java, MutableList::class.java,
                        MutableList::class.java, MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, MutableList::class.java,
                        ParentTownActions::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments must follow that signature order; mask0 fills the bitmask slot and null
            // fills the marker slot. The post-construction assignments run on this path too.
            return localConstructor.newInstance(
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
                commentsCount,
                isSticker,
                moreCommentsCount,
                visibleTime,
                niceTime,
                updatedAt,
                createdAt,
                privarioId,
                userId,
                image,
                id,
                url,
                images,
                actionsOld,
                message,
                mask0,
                null
            ).also(post)
        }
    }

    /**
     * Writes the 29 keys in options order, each through the same delegate used for reading, so
     * output carries the JSON names rather than the Kotlin property names.
     */
    override fun toJson(writer: JsonWriter, value_: ParentTownReply?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sticker")
        nullableByteArrayAdapter.toJson(writer, value_.sticker)
        writer.name("user")
        nullableParentTownUserAdapter.toJson(writer, value_.parentTownUser)
        writer.name("likes")
        nullableParentTownLikeAdapter.toJson(writer, value_.parentTownLike)
        writer.name("dislikes")
        nullableParentTownDisLikeAdapter.toJson(writer, value_.parentTownDisLike)
        writer.name("actions")
        nullableListOfNullableParentTownNewActionsAdapter.toJson(
            writer,
            value_.parentTownActions
        )
        writer.name("comments")
        nullableListOfParentTownReplyAdapter.toJson(writer, value_.levelTwoReply)
        writer.name("block_levels")
        nullableListOfBlockLevelAdapter.toJson(writer, value_.blockLevels)
        writer.name("anon_status")
        // Primitive fields are always written as numbers. Null values go through the nullable
        // delegates, so whether their keys appear depends on the writer's serializeNulls setting.
        intAdapter.toJson(writer, value_.anonStatus)
        writer.name("thumb_size")
        nullableStringAdapter.toJson(writer, value_.thumbSize)
        writer.name("image_size")
        nullableStringAdapter.toJson(writer, value_.imageSize)
        writer.name("topic_id")
        longAdapter.toJson(writer, value_.topicId)
        writer.name("comment_count")
        intAdapter.toJson(writer, value_.commentCount)
        writer.name("is_sticker")
        intAdapter.toJson(writer, value_.isSticker)
        writer.name("more_comment_count")
        intAdapter.toJson(writer, value_.moreCommentCount)
        writer.name("visible_time")
        nullableStringAdapter.toJson(writer, value_.visibleTime)
        writer.name("nice_time")
        nullableStringAdapter.toJson(writer, value_.niceTime)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("privario_id")
        intAdapter.toJson(writer, value_.privaRioId)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("images")
        nullableListOfAppImageAdapter.toJson(writer, value_.images)
        writer.name("actionsOld")
        nullableParentTownActionsAdapter.toJson(writer, value_.actionsOld)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("preview_card")
        // The post-construction properties are written last, matching their option indices 26 to
        // 28.
        previewCardAdapter.toJson(writer, value_.genericPreviewCard)
        writer.name("reactions")
        reactionAdapter.toJson(writer, value_.userSelectedReaction)
        writer.name("block_user")
        blockUserAdapter.toJson(writer, value_.blockUser)
        writer.endObject()
    }
}

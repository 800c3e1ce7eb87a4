/*
 * Moshi adapter that converts ParentTownTopic to and from a JSON object with 23 snake_case keys.
 * fromJson matches each key against the options table, reads the value with one of six delegate
 * adapters, and clears one bit in a mask for each property it sees. If every property was present,
 * it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults constructor,
 * passing the mask so the properties that were never read get their declared defaults. toJson
 * writes all 23 keys in a fixed order. The only shared state is a constructor that is looked up
 * once and then cached.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.viewpagergallery.data.AppImage
import java.lang.reflect.Constructor

class ParentTownTopicJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParentTownTopic>() {
    /**
     * The position of each name here is the number selectName returns, and the when branch for
     * position i clears bit 1 shl i. Reordering or inserting names therefore shifts every branch
     * and every mask bit.
     */
    private val options = JsonReader.Options.of(
        "id",
        "group_id",
        "user_id",
        "slug",
        "title",
        "message",
        "like_count",
        "locale",
        "images",
        "visible_time",
        "nice_time",
        "url",
        "image_count",
        "nsfw",
        "expert_reply_count",
        "share_url",
        "reply_count",
        "anon_status",
        "user",
        "group",
        "hashtag_count",
        "post_type",
        "status"
    )
    /**
     * Uses the primitive int type, so a JSON null for any non-null Int property makes the read
     * return null, which is then turned into an unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )
    /**
     * Shared by every String property; all of them are nullable, so a JSON null is stored as null
     * without any error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "slug"
    )
    /**
     * Requested as a parameterized java.util.List of AppImage, which is the raw List type that
     * also appears in the constructor signature below.
     */
    private val nullableListOfAppImageAdapter: JsonAdapter<List<AppImage>?> =
        moshi.adapter<List<AppImage>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                AppImage::class.java
            ),
            emptySet(), "images"
        )
    private val parentTownUserAdapter: JsonAdapter<ParentTownUser> =
        moshi.adapter<ParentTownUser>(
            ParentTownUser::class.java,
            emptySet(), "parentTownUser"
        )
    private val parentTownGroupAdapter: JsonAdapter<ParentTownGroup> =
        moshi.adapter<ParentTownGroup>(
            ParentTownGroup::class.java,
            emptySet(), "parentTownGroup"
        )
    /**
     * Uses the boxed Integer type so that "status" may be JSON null, unlike the other Int
     * properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "postStatus"
    )

    /**
     * Holds the defaults constructor once it has been resolved by reflection. Two threads may both
     * look it up; whichever lookup writes last is kept, and both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownTopic>? =
        null

    override fun fromJson(reader: JsonReader): ParentTownTopic {
        reader.beginObject()
        // Each property read clears its bit; bits still set select the constructor's defaults
        var index = -1
        // These starting values are only placeholders. When a property is absent its bit stays
        // set, and the defaults constructor discards the placeholder in favour of the declared
        // default.
        var id: Int? = 0
        var groupId: Int? = 0
        var userId: Int? = 0
        var slug: String? = null
        var title: String? = null
        var message: String? = null
        var likeCount: Int? = 0
        var locale: String? = null
        var images: List<AppImage>? = null
        var visibleTime: String? = null
        var niceTime: String? = null
        var url: String? = null
        var imageCount: Int? = 0
        var nsfW: Int? = 0
        var expertReplyCount: Int? = 0
        var shareUrl: String? = null
        var replyCount: Int? = 0
        var anonStatus: Int? = 0
        var parentTownUser: ParentTownUser? = null
        var parentTownGroup: ParentTownGroup? = null
        var hashtagCount: Int? = 0
        var postType: String? = null
        var postStatus: Int? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their values and leave the
                    // mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws a JsonDataException naming both the Kotlin property
                    // and the JSON key. A duplicate key overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    index = index and 1.inv()
                }
                1 -> {
                    groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "groupId", "group_id",
                        reader
                    )
                    index = index and 2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id",
                        reader
                    )
                    index = index and 4.inv()
                }
                3 -> {
                    // An explicit JSON null still clears bit 3, so null is passed to the
                    // constructor instead of the property's default.
                    slug = stringAdapter.fromJson(reader)
                    index = index and 8.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                    index = index and 16.inv()
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    index = index and 32.inv()
                }
                6 -> {
                    likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "likeCount", "like_count",
                        reader
                    )
                    index = index and 64.inv()
                }
                7 -> {
                    locale = stringAdapter.fromJson(reader)
                    index = index and 128.inv()
                }
                8 -> {
                    images = nullableListOfAppImageAdapter.fromJson(reader)
                    index = index and 256.inv()
                }
                9 -> {
                    visibleTime = stringAdapter.fromJson(reader)
                    index = index and 512.inv()
                }
                10 -> {
                    niceTime = stringAdapter.fromJson(reader)
                    index = index and 1024.inv()
                }
                11 -> {
                    url = stringAdapter.fromJson(reader)
                    index = index and 2048.inv()
                }
                12 -> {
                    imageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageCount", "image_count",
                        reader
                    )
                    index = index and 4096.inv()
                }
                13 -> {
                    nsfW = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nsfw", "nsfw",
                        reader
                    )
                    index = index and 8192.inv()
                }
                14 -> {
                    expertReplyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expertReplyCount",
                        "expert_reply_count", reader
                    )
                    index = index and 16384.inv()
                }
                15 -> {
                    shareUrl = stringAdapter.fromJson(reader)
                    // -32769 is 32768.inv(), which clears bit 15. The later branches use the same
                    // negative form for bits 16 to 22.
                    index = index and -32769
                }
                16 -> {
                    replyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "replyCount", "reply_count",
                        reader
                    )
                    index = index and -65537
                }
                17 -> {
                    anonStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "anonStatus", "anon_status",
                        reader
                    )
                    index = index and -131073
                }
                18 -> {
                    parentTownUser = parentTownUserAdapter.fromJson(reader)
                    index = index and -262145
                }
                19 -> {
                    parentTownGroup = parentTownGroupAdapter.fromJson(reader)
                    index = index and -524289
                }
                20 -> {
                    hashtagCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hashtagCount", "hashtag_count",
                        reader
                    )
                    index = index and -1048577
                }
                21 -> {
                    postType = stringAdapter.fromJson(reader)
                    index = index and -2097153
                }
                22 -> {
                    // An explicit null clears bit 22, so postStatus becomes null rather than its
                    // default.
                    postStatus = nullableIntAdapter.fromJson(reader)
                    index = index and -4194305
                }
            }
        }
        reader.endObject()
        // The value -8388608 is -1 with its low 23 bits cleared, which is the state after all 23
        // properties have been read. For example, if only "id" is missing, index is -8388607 and
        // this branch is skipped.
        if (index == -8388608) {
            // Every Int passed with !! was assigned from a read that either returned a non-null
            // value or threw, so none of them is null on this path.
            return ParentTownTopic(
                id!!, groupId!!,
                userId!!, slug, title, message, likeCount!!, locale, images, visibleTime,
                niceTime, url, imageCount!!, nsfW!!,
                expertReplyCount!!, shareUrl, replyCount!!, anonStatus!!, parentTownUser,
                parentTownGroup, hashtagCount!!, postType, postStatus
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Lists the 23 primary-constructor parameter types in order, then an int for the
                // defaults mask, then the marker type. These must match the synthetic constructor
                // exactly, or getDeclaredConstructor fails.
                val parameterTypes: Array<Class<*>> = arrayOf(
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    ParentTownUser::class.java,
                    ParentTownGroup::class.java,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                localConstructor = ParentTownTopic::class.java.getDeclaredConstructor(*parameterTypes)
                constructorRef = localConstructor
            }

            // The index value is passed as the defaults mask. For example, if only "status" was
            // absent, bit 22 stays set, index is -4194304, and postStatus gets its declared
            // default. The trailing null fills the marker parameter.
            return localConstructor!!.newInstance(
                id,
                groupId,
                userId,
                slug,
                title,
                message,
                likeCount,
                locale,
                images,
                visibleTime,
                niceTime,
                url,
                imageCount,
                nsfW,
                expertReplyCount,
                shareUrl,
                replyCount,
                anonStatus,
                parentTownUser,
                parentTownGroup,
                hashtagCount,
                postType,
                postStatus,
                index,
                null
            )
        }
    }

    /**
     * Writes every key, including those whose value is null, in the same order as the options
     * table.
     */
    override fun toJson(writer: JsonWriter, value: ParentTownTopic?) {
        if (value == null) {
            // This adapter rejects a null top-level value; callers that need to write null must
            // wrap it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("like_count")
        intAdapter.toJson(writer, value.likeCount)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("images")
        nullableListOfAppImageAdapter.toJson(writer, value.images)
        writer.name("visible_time")
        stringAdapter.toJson(writer, value.visibleTime)
        writer.name("nice_time")
        stringAdapter.toJson(writer, value.niceTime)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image_count")
        intAdapter.toJson(writer, value.imageCount)
        writer.name("nsfw")
        intAdapter.toJson(writer, value.nsfw)
        writer.name("expert_reply_count")
        intAdapter.toJson(writer, value.expertReplyCount)
        writer.name("share_url")
        stringAdapter.toJson(writer, value.shareUrl)
        writer.name("reply_count")
        intAdapter.toJson(writer, value.replyCount)
        writer.name("anon_status")
        intAdapter.toJson(writer, value.anonStatus)
        writer.name("user")
        parentTownUserAdapter.toJson(writer, value.parentTownUser)
        writer.name("group")
        parentTownGroupAdapter.toJson(writer, value.parentTownGroup)
        writer.name("hashtag_count")
        intAdapter.toJson(writer, value.hashtagCount)
        writer.name("post_type")
        stringAdapter.toJson(writer, value.post_type)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.postStatus)
        writer.endObject()
    }

    /**
     * Used only to label this adapter in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ParentTownTopic)"
    }
}

/*
 * Converts RecommendedPosts to and from JSON for Moshi. fromJson matches each key against a fixed
 * name table, decodes the value with one of three delegate adapters and clears one mask bit per
 * key it sees. The final mask chooses between the plain constructor and a defaults-aware
 * constructor, which is found by reflection and cached after first use. toJson writes every
 * property under its JSON name in declaration order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RecommendedPostsJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedPosts>() {

    /**
     * selectName returns the position in this list, and the when branches and mask bits depend on
     * it: index n clears bit 1 shl n. Reordering the names means renumbering both.
     */
    private val options = JsonReader.Options.of(
        "id",
        "group",
        "image",
        "title",
        "total_votes",
        "answer",
        "reply_count",
        "fullname",
        "user_id",
        "user_slug",
        "user_image",
        "share_url",
        "type",
        "user_tagline",
        "like_count",
        "post_type"
    )

    /**
     * Shared by id, totalVotes and replyCount, the three properties for which fromJson rejects a
     * JSON null.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java, emptySet(), "id"
    )


    /**
     * Boxed Int adapter for userId and likeCount, which keep a JSON null as null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "userId"
    )

    /**
     * One adapter serves all eleven String properties.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "group"
    )

    override fun fromJson(reader: JsonReader): RecommendedPosts {
        // The mask starts with all 32 bits set. Each recognised key clears its bit, so any bit
        // still set in the low 16 marks a property absent from the JSON.
        var mask0 = -1
        reader.beginObject()

        // When a property is absent, the value held in its local is ignored because its mask bit
        // stays set.
        var id: Int? = 0
        var group: String? = null
        var image: String? = null
        var title: String? = null
        var totalVotes: Int? = 0
        var answer: String? = null
        var replyCount: Int? = 0
        var fullname: String? = null
        var userId: Int? = null
        var userSlug: String? = null
        var userImage: String? = null
        var shareUrl: String? = null
        var type: String? = null
        var userTagline: String? = null
        var likeCount: Int? = null
        var postType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id, total_votes or reply_count throws with both
                    // the Kotlin and JSON names, rather than falling back to 0.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // If a key appears twice, the later value overwrites the earlier one and the
                    // bit simply stays cleared.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    group = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    totalVotes = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalVotes", "total_votes", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    answer = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    replyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyCount", "reply_count", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    fullname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    userSlug = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    userImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    shareUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    userTagline = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    likeCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    postType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                -1 -> {
                    // A key outside options yields -1. skipName and skipValue step past both the
                    // name and its value, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All sixteen properties were present, so the primary constructor can be used directly.
        return if (mask0 == 0xffff0000.toInt()) {
            RecommendedPosts(
                id!!,
                group,
                image,
                title,
                totalVotes!!,
                answer,
                replyCount!!,
                fullname,
                userId,
                userSlug,
                userImage,
                shareUrl,
                type,
                userTagline,
                likeCount,
                postType
            )
        } else {
            // This branch runs when any property was absent. For example, a payload with only id
            // and title leaves mask0 at 0xFFFFFFF6, so fourteen bits stay set. Kotlin's
            // defaults-aware constructor takes the sixteen parameters plus an Int mask and a
            // marker, and substitutes the declared defaults for those fourteen.
            @Suppress("UNCHECKED_CAST")
            val constructor = this.cachedConstructor ?: RecommendedPosts::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // The trailing null fills the marker slot, and mask0 carries the bits of the absent
            // properties.
            constructor.newInstance(id, group, image, title, totalVotes, answer, replyCount, fullname, userId, userSlug, userImage, shareUrl, type, userTagline, likeCount, postType, mask0, null)
        }
    }

    /**
     * Null is rejected rather than written, so a caller that needs null support must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RecommendedPosts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written, even when its value is null. Whether that null is emitted depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("group")
        stringAdapter.toJson(writer, value_.group)

        writer.name("image")
        stringAdapter.toJson(writer, value_.image)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("total_votes")
        intAdapter.toJson(writer, value_.totalVotes)

        writer.name("answer")
        stringAdapter.toJson(writer, value_.answer)

        writer.name("reply_count")
        intAdapter.toJson(writer, value_.replyCount)

        writer.name("fullname")
        stringAdapter.toJson(writer, value_.fullname)

        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value_.userId)

        writer.name("user_slug")
        stringAdapter.toJson(writer, value_.userSlug)

        writer.name("user_image")
        stringAdapter.toJson(writer, value_.userImage)

        writer.name("share_url")
        stringAdapter.toJson(writer, value_.shareUrl)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("user_tagline")
        stringAdapter.toJson(writer, value_.userTagline)

        writer.name("like_count")
        nullableIntAdapter.toJson(writer, value_.likeCount)

        writer.name("post_type")
        stringAdapter.toJson(writer, value_.postType)

        writer.endObject()
    }

    /**
     * A capacity of 38 is the exact length of GeneratedJsonAdapter(RecommendedPosts): 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("RecommendedPosts")
        append(')')
    }

    @Volatile
    private var cachedConstructor: Constructor<RecommendedPosts>? = null
}

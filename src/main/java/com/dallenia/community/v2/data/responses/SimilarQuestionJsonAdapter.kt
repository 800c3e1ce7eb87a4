/*
 * Converts SimilarQuestion objects to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table and reads values through one shared int adapter and one shared
 * nullable string adapter. It records in a bitmask which properties appeared, then calls the
 * primary constructor when all eighteen appeared or a reflective defaults constructor otherwise.
 * toJson writes the same eighteen keys back in table order. The cached constructor is the only
 * state kept between calls.
 */
package com.dallenia.community.v2.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimilarQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<SimilarQuestion>() {
    /**
     * Position in this table is both the index selectName returns and the bit fromJson clears, so
     * index 0 "id" is bit 0 and index 17 "slug" is bit 17; inserting or reordering names shifts
     * every branch and mask below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "group", "image",
        "title", "answer", "most_relevant", "most_relevant_text", "reply_count", "like_count",
        "type", "fullname", "user_id", "user_slug", "user_image", "user_tagline", "share_url", "url",
            "slug")

    /**
     * Shared by the three integer properties: id, reply_count and like_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One nullable string adapter serves all fifteen string properties, and a JSON null for any of
     * them is kept as null rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "group")

    @Volatile
    private var constructorRef: Constructor<SimilarQuestion>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SimilarQuestion").append(')')
    }

    override fun fromJson(reader: JsonReader): SimilarQuestion {
        // These zeros and nulls are only placeholders: for a property whose bit stays set, the
        // defaults constructor ignores the value passed and uses the declared default.
        var id: Int = 0

        var group: String? = null

        var image: String? = null

        var title: String? = null

        var answer: String? = null

        var mostRelevant: String? = null

        var mostRelevantText: String? = null

        var replyCount: Int = 0

        var likeCount: Int = 0

        var type: String? = null

        var fullname: String? = null

        var userId: String? = null

        var userSlug: String? = null
        var userImage: String? = null
        var userTagline: String? = null
        var shareUrl: String? = null

        var url: String? = null
        var slug: String? = null

        // A cleared bit marks a property read from JSON; properties left set take their constructor defaults.
        var mask0 = -1

        reader.beginObject()

        while (true) {
            if (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // An unknown key is skipped together with its value so the reader lands on
                        // the next key; no bit changes, so that property keeps its default.
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        // An explicit JSON null for id is rejected with an exception naming both
                        // the property and the JSON key, unlike the string properties, which
                        // accept null.
                        val id_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )

                        id = id_
                        // 0xfffffffe has only bit 0 cleared; each later branch clears the bit
                        // equal to its option index, e.g. 0xfffffff7 clears bit 3 for title.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                    1 -> {
                        group = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                    2 -> {
                        image = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xfffffffb.toInt()
                    }

                    3 -> {
                        title = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xfffffff7.toInt()
                    }

                    4 -> {
                        answer = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xffffffef.toInt()
                    }

                    5 -> {
                        mostRelevant = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xffffffdf.toInt()
                    }

                    6 -> {
                        mostRelevantText = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xffffffbf.toInt()
                    }

                    7 -> {
                        // reply_count takes bit 7 and like_count bit 8; as with id, a null value
                        // throws before the bit is cleared.
                        val replyCount_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "replyCount", "reply_count", reader
                        )

                        replyCount = replyCount_
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }

                    8 -> {
                        val likeCount_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "likeCount", "like_count", reader
                        )

                        likeCount = likeCount_
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }

                    9 -> {
                        type = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xfffffdff.toInt()
                    }

                    10 -> {
                        fullname = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xfffffbff.toInt()
                    }

                    11 -> {
                        userId = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xfffff7ff.toInt()
                    }

                    12 -> {
                        userSlug = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xffffefff.toInt()
                    }

                    13 -> {
                        userImage = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xffffdfff.toInt()
                    }

                    14 -> {
                        userTagline = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xffffbfff.toInt()
                    }

                    15 -> {
                        shareUrl = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xffff7fff.toInt()
                    }

                    16 -> {
                        url = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xfffeffff.toInt()
                    }
                    17 -> {
                        slug = stringAdapter.fromJson(reader)

                        mask0 = mask0 and 0xfffdffff.toInt()
                    }
                    else -> {
                        continue
                    }
                }
            } else {
                break
            }
        }

        // endObject expects the loop to have consumed every name and value inside this object.
        reader.endObject()

        // 0xfffc0000 is the mask with bits 0 to 17 all cleared, meaning all eighteen keys
        // appeared, so the primary constructor can run directly without reflection.
        if (mask0 == 0xfffc0000.toInt()) {
            return SimilarQuestion(
                id,
                group,
                image,
                title,
                answer,
                mostRelevant,
                mostRelevantText,
                replyCount,
                likeCount,
                type,
                fullname,
                userId,
                userSlug,
                userImage,
                userTagline,
                shareUrl,
                url,
                slug
            )
        }

        // Reached when at least one key was absent. For example, JSON holding only id and title
        // leaves mask0 as -1 with bits 0 and 3 cleared, 0xfffffff6, so every other property gets
        // its declared default.
        var localConstructor = constructorRef

        if (localConstructor == null) {
            // The parameter list must mirror the primary constructor's eighteen types in order,
            // followed by the int bitmask and the marker type Kotlin adds to a defaults
            // constructor; any mismatch makes the lookup throw NoSuchMethodException.
            localConstructor = SimilarQuestion::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        }

        // mask0 tells the constructor which arguments to replace with defaults, and the trailing
        // null fills the marker slot.
        return localConstructor.newInstance(
            id,
            group,
            image,
            title,
            answer,
            mostRelevant,
            mostRelevantText,
            replyCount,
            likeCount,
            type,
            fullname,
            userId,
            userSlug,
            userImage,
            userTagline,
            shareUrl,
            url,
            slug,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SimilarQuestion?) {
        // A null SimilarQuestion is refused; callers writing a possibly null value must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including keys whose string is null; whether a null value then
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")

        intAdapter.toJson(writer, value_.id)

        writer.name("group")

        stringAdapter.toJson(writer, value_.group)

        writer.name("image")

        stringAdapter.toJson(writer, value_.image)

        writer.name("title")

        stringAdapter.toJson(writer, value_.title)

        writer.name("answer")

        stringAdapter.toJson(writer, value_.answer)

        writer.name("most_relevant")

        stringAdapter.toJson(writer, value_.mostRelevant)

        writer.name("most_relevant_text")

        stringAdapter.toJson(writer, value_.mostRelevantText)

        writer.name("reply_count")

        intAdapter.toJson(writer, value_.replyCount)

        writer.name("like_count")

        intAdapter.toJson(writer, value_.likeCount)

        writer.name("type")

        stringAdapter.toJson(writer, value_.type)

        writer.name("fullname")

        stringAdapter.toJson(writer, value_.fullName)

        writer.name("user_id")

        stringAdapter.toJson(writer, value_.userId)

        writer.name("user_slug")

        stringAdapter.toJson(writer, value_.userSlug)

        writer.name("user_image")

        stringAdapter.toJson(writer, value_.userImage)

        writer.name("user_tagline")

        stringAdapter.toJson(writer, value_.userTagline)

        writer.name("share_url")

        stringAdapter.toJson(writer, value_.shareUrl)

        writer.name("url")

        stringAdapter.toJson(writer, value_.url)

        writer.name("slug")

        stringAdapter.toJson(writer, value_.slug)

        writer.endObject()
    }
}

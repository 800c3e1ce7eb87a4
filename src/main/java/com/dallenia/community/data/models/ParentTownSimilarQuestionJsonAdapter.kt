/*
 * Converts JSON objects to ParentTownSimilarQuestion and back through Moshi, mapping snake_case
 * keys such as topic_id and user_image onto the model's properties. fromJson reads keys in any
 * order into locals and records in a bitmask which of the nine constructor parameters appeared.
 * When all nine appeared it calls the constructor directly; otherwise it calls a reflected
 * constructor that applies defaults for the missing ones. similar and type are assigned after
 * construction, and similar uses an adapter for this same type, so nested questions recurse.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownSimilarQuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentTownSimilarQuestion>() {

    /**
     * A name's position in this list is its branch number in fromJson's when, so reordering names
     * means reordering the branches and their mask bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topic_id", "group_id",
        "message", "image", "reply_count", "reply", "fullname", "user_image", "user_id", "similar",
        "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "topicId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableParentTownSimilarQuestionAdapter:
            JsonAdapter<ParentTownSimilarQuestion?> =
        moshi.adapter(ParentTownSimilarQuestion::class.java, emptySet(), "similar")

    @Volatile
    private var constructorRef: Constructor<ParentTownSimilarQuestion>? = null

    override fun fromJson(reader: JsonReader): ParentTownSimilarQuestion {
        var topicId = 0
        var groupId = 0
        var message: String? = null
        var image: String? = null
        var replyCount = 0
        var reply: String? = null
        var fullname: String? = null
        var userImage: String? = null
        var userId: String? = null
        var type: String? = null
        reader.beginObject()
        // Starts with every bit set; reading topic_id clears bit 0, group_id bit 1, and so on up
        // to user_id at bit 8, so a bit still set marks a parameter that should take its default.
        var mask0 = -1
        var similar: ParentTownSimilarQuestion? = null
        // similar and type are not constructor parameters, so they have no mask bits; these flags
        // keep an absent key from overwriting the value the new instance already holds.
        var similarSet = false
        var typeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result aborts parsing with an error naming both the property and the
                    // JSON key, while an absent key just leaves bit 0 set.
                    topicId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topicId", "topic_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    groupId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null is stored and still clears the bit, so it replaces the
                    // default, unlike an absent key.
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    replyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyCount", "reply_count", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    reply = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    fullname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    userImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    similar = nullableParentTownSimilarQuestionAdapter.fromJson(reader)
                    similarSet = true
                }
                10 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with bits 0 to 8 cleared, meaning all nine keys were read, so every
        // argument has a parsed value.
        return (if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults were set
            ParentTownSimilarQuestion(
                topicId = topicId,
                groupId = groupId,
                message = message,
                image = image,
                replyCount = replyCount,
                reply = reply,
                fullName = fullname,
                userImage = userImage,
                userId = userId,
            )
        } else {
            // For JSON with only topic_id and message, mask0 = -1 and 0xfffffffe and 0xfffffffb =
            // 0xfffffffa; bits 1, 3 and 4 to 8 stay set, so those parameters take their defaults
            // and the placeholder values passed for them, such as groupId 0, are not used.
            val localConstructor: Constructor<ParentTownSimilarQuestion>? = constructorRef
            (if (localConstructor == null) {
                // The types must match the model's constructor exactly: nine values, one Int mask
                // and the marker type; if they differ, getDeclaredConstructor throws
                // NoSuchMethodException.
                val constructor = ParentTownSimilarQuestion::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            })
                .newInstance(
                    topicId,
                    groupId,
                    message,
                    image,
                    replyCount,
                    reply,
                    fullname,
                    userImage,
                    userId,
                    mask0,
                    /** DefaultConstructorMarker **/ null
                )
        }).also {
            // Runs after both construction paths, so absent keys leave similar and type as the
            // instance set them.
            it.similar = if (similarSet) similar else it.similar
            it.type = if (typeSet) type else it.type
        }
    }

    override fun toJson(writer: JsonWriter, value: ParentTownSimilarQuestion?) {

        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values."
            )
        }
        writer.beginObject()
        writer.name("topic_id")
        intAdapter.toJson(writer, value.topicId)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("reply_count")
        intAdapter.toJson(writer, value.replyCount)
        writer.name("reply")
        nullableStringAdapter.toJson(writer, value.reply)
        writer.name("fullname")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("user_image")
        nullableStringAdapter.toJson(writer, value.userImage)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("similar")
        nullableParentTownSimilarQuestionAdapter.toJson(writer, value.similar)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length of GeneratedJsonAdapter(ParentTownSimilarQuestion): 21 + 25
     * + 1 characters.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(47)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("ParentTownSimilarQuestion")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}

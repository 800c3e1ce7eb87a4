/*
 * Reads and writes ParentTownSearchSource as a JSON object with Moshi, mapping 22 JSON keys to the
 * model's constructor parameters, including "desc" for description and "target_id" for targetId.
 * fromJson reads the object in one pass. It matches each key against the options table, decodes
 * the value with a shared nullable-String or Int adapter, and clears that key's bit in a presence
 * mask. When every key appeared it calls the primary constructor; otherwise it calls the Kotlin
 * default-argument constructor through reflection, caches it in constructorRef, and lets the mask
 * choose which declared defaults apply. toJson writes all 22 keys in one fixed order and rejects a
 * null value.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Built from a Moshi instance that supplies the two delegate adapters; one adapter instance can
 * serve many fromJson and toJson calls.
 */
class ParentTownSearchSourceJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownSearchSource>() {
    /**
     * Holds the reflected default-argument constructor after the first partial object. The field
     * is volatile so other threads see the stored value, and a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownSearchSource>? = null

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson. Inserting a name shifts every later branch and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "target_id", "topic_id",
            "group_id", "country_id", "topic_type", "_id", "url", "image", "thumbnail",
            "total_members", "total_questions", "background", "member", "question",
            "username", "is_verified", "reply_id", "reply_count", "expert_reply_count",
            "message", "type")

    /**
     * One adapter shared by every nullable String property, not only description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * Returns Int? so that a JSON null reaches fromJson as null, where each Int property turns it
     * into an error instead of a zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "topic_id")

    /**
     * Builds a fixed label naming the model, sized up front for its 44 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ParentTownSearchSource").append(')')
    }

    /**
     * Accepts keys in any order and skips unknown keys; a repeated key overwrites the earlier
     * value. The Int locals start at 0 and the String locals at null only as placeholders. If a
     * key is missing, its bit stays set and the constructor's declared default replaces the
     * placeholder.
     */
    override fun fromJson(reader: JsonReader): ParentTownSearchSource {
        var description: String? = null
        var target_id: String? = null
        var topic_id: Int = 0
        var group_id: Int = 0
        var country_id: String? = null
        var topic_type: String? = null
        var _id: String? = null
        var url: String? = null
        var image: String? = null
        var thumbnail: String? = null
        var total_members: String? = null
        var total_questions: String? = null
        var background: String? = null
        var member: Int = 0
        var question: String? = null
        var username: String? = null
        var is_verified: Int = 0
        var reply_id: Int = 0
        var reply_count: Int = 0
        var expert_reply_count: Int = 0
        var message: String? = null
        var type: String? = null
        // Bit n is cleared once the n-th property has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Example: "desc" is index 0, so this clears bit 0x1; an explicit JSON null
                    // still counts as present and stores null.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    target_id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // A JSON null for an Int property throws a JsonDataException naming the
                    // property and the reader's path, rather than keeping the 0 placeholder.
                    topic_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic_id",
                            "topic_id", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    group_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group_id",
                            "group_id", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    country_id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    topic_type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    _id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                // Index 10 clears bit 1 shl 10, which is 0x400, so the bit for each branch is 1
                // shifted left by its index.
                10 -> {
                    total_members = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    total_questions = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    background = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    member = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member",
                            "member", reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    question = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    is_verified = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "is_verified", "is_verified", reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    reply_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reply_id",
                            "reply_id", reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    reply_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reply_count", "reply_count", reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    expert_reply_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "expert_reply_count", "expert_reply_count", reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                -1 -> {
                    // Unrecognised keys are dropped with their whole value, nested objects
                    // included, and leave the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be called directly
        return if (mask0 == 0xffc00000.toInt()) {
            // The 22 low bits hold one bit per property, so -1 with all of them cleared is
            // 0xffc00000. Example: if "url" is missing, bit 0x80 stays set, the mask is
            // 0xffc00080, and the else branch runs instead.
            ParentTownSearchSource(
                    description = description,
                    targetId = target_id,
                    topic_id = topic_id,
                    group_id = group_id,
                    country_id = country_id,
                    topic_type = topic_type,
                    _id = _id,
                    url = url,
                    image = image,
                    thumbnail = thumbnail,
                    total_members = total_members,
                    total_questions = total_questions,
                    background = background,
                    member = member,
                    question = question,
                    username = username,
                    is_verified = is_verified,
                    reply_id = reply_id,
                    reply_count = reply_count,
                    expert_reply_count = expert_reply_count,
                    message = message,
                    type = type
            )
        } else {
            // Looks up the Kotlin default-argument constructor: the 22 property types in
            // declaration order, then an Int mask and the DefaultConstructorMarker. These
            // parameter types must follow the model's constructor exactly, or the lookup throws.
            val localConstructor: Constructor<ParentTownSearchSource> = this.constructorRef ?:
            ParentTownSearchSource::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { 
                        this.constructorRef = it
                        }
            // Passing mask0 makes the constructor use its declared default for every position
            // whose bit is still set, so the placeholder values at those positions are ignored.
            // The final null fills the marker parameter.
            localConstructor.newInstance(
                    description,
                    target_id,
                    topic_id,
                    group_id,
                    country_id,
                    topic_type,
                    _id,
                    url,
                    image,
                    thumbnail,
                    total_members,
                    total_questions,
                    background,
                    member,
                    question,
                    username,
                    is_verified,
                    reply_id,
                    reply_count,
                    expert_reply_count,
                    message,
                    type,
                    mask0,
                    null
            )
        }
    }

    /**
     * Unlike fromJson, writing needs a non-null model; callers that may pass null wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ParentTownSearchSource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        // Whether a null String appears as an explicit JSON null or is left out depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("target_id")
        nullableStringAdapter.toJson(writer, value.targetId)
        writer.name("topic_id")
        // Int properties are always written, so a reader cannot tell a default 0 from a 0 sent by
        // the server.
        intAdapter.toJson(writer, value.topic_id)
        writer.name("group_id")
        intAdapter.toJson(writer, value.group_id)
        writer.name("country_id")
        nullableStringAdapter.toJson(writer, value.country_id)
        writer.name("topic_type")
        nullableStringAdapter.toJson(writer, value.topic_type)
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value._id)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.name("total_members")
        nullableStringAdapter.toJson(writer, value.total_members)
        writer.name("total_questions")
        nullableStringAdapter.toJson(writer, value.total_questions)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value.background)
        writer.name("member")
        intAdapter.toJson(writer, value.member)
        writer.name("question")
        nullableStringAdapter.toJson(writer, value.question)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("is_verified")
        intAdapter.toJson(writer, value.is_verified)
        writer.name("reply_id")
        intAdapter.toJson(writer, value.reply_id)
        writer.name("reply_count")
        intAdapter.toJson(writer, value.reply_count)
        writer.name("expert_reply_count")
        intAdapter.toJson(writer, value.expert_reply_count)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        // Keys come out in the same order as the options table, though fromJson does not rely on
        // that order.
        writer.endObject()
    }
}

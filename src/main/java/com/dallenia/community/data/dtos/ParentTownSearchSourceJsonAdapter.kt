/*
 * Converts ParentTownSearchSource objects to and from JSON objects with Moshi, mapping 22 JSON
 * keys onto the class's properties. Writing emits every key in a fixed order through one shared
 * String adapter and one shared Int adapter. Reading walks the object once and matches keys by
 * index against the options table. It stores each value in a local and clears one bit of a mask
 * for each key it sees. When every key was present, the public constructor is called directly.
 * Otherwise a cached reflective constructor receives the mask, so the class's own defaults fill
 * the missing properties.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownSearchSourceJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownSearchSource>() {

    /**
     * Holds the default-filling constructor, which is looked up on the first read that lacks a
     * key. It is volatile so one thread sees a reference another thread stored. Two threads racing
     * here may both do the lookup, which only repeats the reflective call.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownSearchSource>? = null

    /**
     * Key table for selectName. Each name's position is the index handled by the matching branch
     * in fromJson and the bit (1 shl index) cleared in the mask, so reordering this list requires
     * reordering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "desc",
        "target_id",
        "topic_id",
        "group_id",
        "country_id",
        "topic_type",
        "_id",
        "url",
        "image",
        "thumbnail",
        "total_members",
        "total_questions",
        "background",
        "member",
        "question",
        "username",
        "is_verified",
        "reply_id",
        "reply_count",
        "expert_reply_count",
        "message",
        "type"
    )

    /**
     * Shared by the 15 String-typed keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by the 7 Int-typed keys. When it returns null on read, fromJson throws rather than
     * storing a zero.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "topic_id")

    /**
     * A capacity of 44 is exactly the length of the result: 21 characters for the prefix, 22 for
     * the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ParentTownSearchSource").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: ParentTownSearchSource?) {
        // Null is refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("desc")
        // The desc key carries the description property and target_id carries targetId; every
        // other key matches its property name.
        stringAdapter.toJson(writer, value_.description)
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.targetId)
        writer.name("topic_id")
        intAdapter.toJson(writer, value_.topic_id)
        writer.name("group_id")
        intAdapter.toJson(writer, value_.group_id)
        writer.name("country_id")
        stringAdapter.toJson(writer, value_.country_id)
        writer.name("topic_type")
        stringAdapter.toJson(writer, value_.topic_type)
        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("total_members")
        stringAdapter.toJson(writer, value_.total_members)
        writer.name("total_questions")
        stringAdapter.toJson(writer, value_.total_questions)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.name("member")
        intAdapter.toJson(writer, value_.member)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)

        writer.name("is_verified")
        // is_verified is written as a JSON number, not a boolean, because it goes through the Int
        // adapter.
        intAdapter.toJson(writer, value_.is_verified)
        writer.name("reply_id")
        intAdapter.toJson(writer, value_.reply_id)
        writer.name("reply_count")
        intAdapter.toJson(writer, value_.reply_count)
        writer.name("expert_reply_count")
        intAdapter.toJson(writer, value_.expert_reply_count)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Reads one JSON object whose keys may arrive in any order. Unknown keys are skipped. A
     * repeated key overwrites the earlier value and clears the same bit again, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): ParentTownSearchSource {
        // These starting nulls and zeros are only placeholders. While a field's mask bit stays
        // set, the default-filling constructor ignores the passed value and uses the property's
        // declared default.
        var desc_: String? = null
        var target_id_: String? = null
        var topic_id_ = 0
        var group_id_ = 0
        var country_id_: String? = null
        var topic_type_: String? = null
        var _id_: String? = null
        var url_: String? = null
        var image_: String? = null
        var thumbnail_: String? = null
        var total_members_: String? = null
        var total_questions_: String? = null
        var background_: String? = null
        var member_ = 0
        var question_: String? = null
        var username_: String? = null
        var is_verified_ = 0
        var reply_id_ = 0
        var reply_count_ = 0
        var expert_reply_count_ = 0
        var message_: String? = null
        var type_: String? = null
        // Each field read clears its bit; any bit left set means the constructor default is used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, are consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    desc_ = stringAdapter.fromJson(reader)
                    // Bit 0x1 belongs to index 0; each branch clears the bit 1 shl its own index.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    target_id_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An Int key that reads as null throws through unexpectedNull instead of
                    // keeping 0, whereas a null returned for a String key is stored as is.
                    topic_id_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topic_id", "topic_id", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    group_id_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("group_id", "group_id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    country_id_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    topic_type_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _id_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    url_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    image_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    thumbnail_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    total_members_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    total_questions_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    background_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    member_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("member", "member", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    question_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    username_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    is_verified_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("is_verified", "is_verified", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    reply_id_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reply_id", "reply_id", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    reply_count_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reply_count", "reply_count", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    expert_reply_count_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expert_reply_count", "expert_reply_count", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    message_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    type_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffc00000 has only the upper 10 bits set, which is the mask once all 22 low bits have
        // been cleared, meaning every key appeared. No defaults are then needed, and the normal
        // constructor suffices.
        if (mask0 == 0xffc00000.toInt()) {
            return ParentTownSearchSource(
                description = desc_,
                targetId = target_id_,
                topic_id = topic_id_,
                group_id = group_id_,
                country_id = country_id_,
                topic_type = topic_type_,
                _id = _id_,
                url = url_,
                image = image_,
                thumbnail = thumbnail_,
                total_members = total_members_,
                total_questions = total_questions_,
                background = background_,
                member = member_,
                question = question_,
                username = username_,
                is_verified = is_verified_,
                reply_id = reply_id_,
                reply_count = reply_count_,
                expert_reply_count = expert_reply_count_,
                message = message_,
                type = type_
            )
        }
        // Parameter types are the 22 property types in declaration order, then an Int for the mask
        // and the marker type. Example: JSON holding only desc and topic_id leaves mask0 = -1 and
        // not 0x1 and not 0x4 = 0xFFFFFFFA, so the other 20 properties take their defaults.
        val localConstructor: Constructor<ParentTownSearchSource> = this.constructorRef
            ?: ParentTownSearchSource::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The argument order must line up with the parameter list above. mask0 selects the
        // defaults, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            desc_,
            target_id_,
            topic_id_,
            group_id_,
            country_id_,
            topic_type_,
            _id_,
            url_,
            image_,
            thumbnail_,
            total_members_,
            total_questions_,
            background_,
            member_,
            question_,
            username_,
            is_verified_,
            reply_id_,
            reply_count_,
            expert_reply_count_,
            message_,
            type_,
            mask0,
            null
        )
    }
}

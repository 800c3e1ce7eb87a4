/*
 * Converts JSON objects with seven snake_case keys to BlockUser and back, using one nullable
 * String adapter and one nullable Int adapter obtained from the Moshi instance. fromJson reads the
 * keys in any order into locals. It records in a bit mask whether anonymous_status and
 * blocked_user_id appeared, then either calls the constructor directly or goes through a
 * reflectively found defaults constructor that is cached after its first use. toJson writes the
 * same seven keys back in a fixed order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * BlockUserJsonAdapter class should be used to map JSON with @see{BlockUser} class.
 */
internal class BlockUserJsonAdapter(moshi: Moshi) : JsonAdapter<BlockUser>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order; reordering or inserting a key means renumbering them.
     */
    private val options = JsonReader.Options.of(
            "id",
            "user_id",
            "entity_type",
            "entity_id",
            "status",
            "anonymous_status",
            "blocked_user_id"
        )

    /**
     * One instance serves all four String properties, not just id; the name passed here is only a
     * field label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Boxed Integer type, matching the nullable Int properties and the Int::class.javaObjectType
     * slots in the reflective signature below; shared by all three Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "entityId")

    /**
     * Filled on first use of the defaults path; volatile so a stored value is visible to other
     * threads, and a race only means two threads each do the lookup once.
     */
    @Volatile
    private var constructorRef:
            Constructor<BlockUser>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"BlockUser"})"

    override fun fromJson(reader: JsonReader): BlockUser {
        // All 32 bits start set; reading a tracked key clears its bit, and a bit still set tells
        // the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()

        var id: String? = null
        var userId: String? = null
        var entityType: String? = null
        var entityId: Int? = null
        var status: String? = null
        var anonymousStatus: Int? = null
        var blockedUserId: Int? = null

        while (reader.hasNext()) {
            // selectName yields the position in options, or -1 for an unlisted name; a repeated
            // key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> entityType = nullableStringAdapter.fromJson(reader)
                3 -> entityId = nullableIntAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                5 -> {
                    anonymousStatus = nullableIntAdapter.fromJson(reader)
                    // 0xffffffdf is -1 with bit 5 (0x20) cleared, the bit for the sixth parameter,
                    // anonymousStatus.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    blockedUserId = nullableIntAdapter.fromJson(reader)
                    // 0xffffffbf clears bit 6 (0x40), the bit for the seventh parameter,
                    // blockedUserId.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue the whole
                    // value, nested objects included, so hasNext then sees the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff9f is -1 with bits 5 and 6 cleared, so both optional keys were present. For
        // example, a body holding only anonymous_status leaves mask0 at 0xffffffbf and takes the
        // else branch.
        return if (mask0 == 0xffffff9f.toInt()) {
            BlockUser(
                id = id,
                userId = userId,
                entityType = entityType,
                entityId = entityId,
                status = status,
                anonymousStatus = anonymousStatus,
                blockedUserId = blockedUserId
            )
        } else {
            // Parameter types must match the synthetic constructor exactly: the seven properties,
            // then the primitive int mask, then the marker type that sets it apart from the
            // regular constructor.
            val localConstructor: Constructor<BlockUser> =
                this.constructorRef ?:
                BlockUser::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker slot; positions whose mask bit is still set
            // receive their defaults instead of the passed value.
            localConstructor.newInstance(
                id,
                userId,
                entityType,
                entityId,
                status,
                anonymousStatus,
                blockedUserId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BlockUser?) {
        // A null BlockUser cannot be written here; an adapter wrapped with nullSafe() handles null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All seven keys are written every time, in options order; a null property is emitted as
        // JSON null or dropped, following the writer's serializeNulls setting.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("entity_type")
        nullableStringAdapter.toJson(writer, value_.entityType)
        writer.name("entity_id")
        nullableIntAdapter.toJson(writer, value_.entityId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("anonymous_status")
        nullableIntAdapter.toJson(writer, value_.anonymousStatus)
        writer.name("blocked_user_id")
        nullableIntAdapter.toJson(writer, value_.blockedUserId)
        writer.endObject()
    }
}

/*
 * Converts one notification JSON object with thirteen keys to and from
 * UserNotifications.Notifications using Moshi. One Int adapter serves id, entityId, ifPushed and
 * ifRead, and one nullable String adapter serves the other nine keys. fromJson clears one mask bit
 * for each key it reads. When every key arrived it builds the object directly; otherwise it calls
 * a cached reflective constructor that fills in defaults for the missing keys. toJson writes every
 * key, using target_url for the targetUrl property.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.vip.members.data.models.UserNotifications.Notifications
import java.lang.reflect.Constructor

class UserNotifications_NotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<Notifications>() {
    /**
     * A key's position in this list is both its selectName index and its mask bit: index n clears
     * bit 1 shl n, so target_url at index 8 clears 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "eventType", "entityId",
        "campaignId", "title", "msg", "image", "targetId", "target_url", "targetType",
        "ifPushed", "ifRead", "createdAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")
    /**
     * Declared nullable, so string fields take a JSON null as null instead of throwing, unlike the
     * Int fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "eventType")

    /**
     * Holds the 15-argument constructor once it has been found, so later partial objects reuse it
     * instead of looking it up again.
     */
    @Volatile
    private var constructorRef: Constructor<Notifications>? = null

    override fun toString(): String {
        // 53 = 21 prefix characters + 31 for UserNotifications.Notifications + 1 closing
        // parenthesis.
        return buildString (53) {
            append("GeneratedJsonAdapter(")
            append("UserNotifications.Notifications")
            append(')')
        }
    }
    override fun fromJson(reader: JsonReader): Notifications {
        // Each cleared bit marks a property that was read; -8192 means all thirteen were present.
        var _mask0 = -1
        reader.beginObject()
        var id: Int? = 0
        var eventType: String? = null
        var entityId: Int? = 0
        var campaignId: String? =null
        var title: String? = null
        var msg: String? = null
        var image: String? = null
        var targetId: String? = null
        var targetUrl: String?= null
        var targetType: String? = null
        var ifPushed: Int? = 0
        var ifRead: Int? = 0
        var createdAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields in the
                    // input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for an Int field throws, naming the property and the JSON
                    // key. A missing key instead keeps the constructor default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> {
                    eventType = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 2.inv()
                }
                2 -> {
                    entityId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId", "entityId", reader)
                    _mask0 = _mask0 and 4.inv()
                }
                3 -> {
                    campaignId = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 8.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x10.inv()
                }
                5 -> {
                    msg = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x20.inv()
                }
                6 -> {
                    image = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x40.inv()
                }
                7 -> {
                    targetId = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x80.inv()
                }
                8 -> {
                    // The JSON key target_url maps to the property targetUrl, here and in toJson.
                    targetUrl = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x100.inv()
                }
                9 -> {
                    targetType = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x200.inv()
                }
                10 -> {
                    ifPushed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ifPushed", "ifPushed", reader)
                    _mask0 = _mask0 and 0x400.inv()
                }
                11 -> {
                    ifRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ifRead", "ifRead", reader)
                    _mask0 = _mask0 and 0x800.inv()
                }
                12 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with bits 0 through 12 cleared. A single absent key such as createdAt leaves
        // bit 0x1000 set, which gives -4096 and takes the reflective path.
        return if (_mask0 == -8192) {
            Notifications(
                id!!,
                eventType,
                entityId!!,
                campaignId,
                title,
                msg,
                image,
                targetId,
                targetUrl,
                targetType,
                ifPushed!!,
                ifRead!!,
                createdAt
            )
        } else {
            // The parameter types list the thirteen properties in declaration order, then the Int
            // mask, then the marker type. This order must match the newInstance arguments below.
            val localConstructor: Constructor<Notifications> = this.constructorRef ?: Notifications::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor replaces every argument whose mask bit is still set with its
            // default, so the placeholder 0 and null values here never reach the object. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                id,
                eventType,
                entityId,
                campaignId,
                title,
                msg,
                image,
                targetId,
                targetUrl,
                targetType,
                ifPushed,
                ifRead,
                createdAt,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Notifications?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written in the same order as the Options list, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("eventType")
        stringAdapter.toJson(writer, value.eventType)
        writer.name("entityId")
        intAdapter.toJson(writer, value.entityId)
        writer.name("campaignId")
        stringAdapter.toJson(writer, value.campaignId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("targetId")
        stringAdapter.toJson(writer, value.targetId)
        writer.name("target_url")
        stringAdapter.toJson(writer, value.targetUrl)
        writer.name("targetType")
        stringAdapter.toJson(writer, value.targetType)
        writer.name("ifPushed")
        intAdapter.toJson(writer, value.ifPushed)
        writer.name("ifRead")
        intAdapter.toJson(writer, value.ifRead)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}

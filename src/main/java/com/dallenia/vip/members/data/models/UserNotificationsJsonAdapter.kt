/*
 * Converts JSON objects with the keys notifications, total and unread to and from
 * UserNotifications using Moshi. fromJson reads the keys in any order, skips unknown ones and
 * records in a bitmask which keys it read. If all three keys were read it calls the primary
 * constructor. Otherwise it looks up a constructor that fills in defaults, using reflection, and
 * caches it in constructorRef. toJson writes all three keys back in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserNotificationsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserNotifications>() {
    /**
     * selectName returns the index in this list, so the when branches in fromJson must be
     * renumbered if the list changes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("notifications", "total", "unread")

    private val notificationsAdapter: JsonAdapter<List<UserNotifications.Notifications>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserNotifications.Notifications::class.java), setOf(), "notifications")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "total")

    @Volatile
    private var constructorRef: Constructor<UserNotifications>? = null

    override fun toString(): String {
        // 39 is the exact length: 21 characters of prefix, 17 of the type name and one closing
        // parenthesis.
        return buildString (39) {
            append("GeneratedJsonAdapter(")
            append("UserNotifications")
            append(')')
        }
    }
    override fun fromJson(reader: JsonReader): UserNotifications {
        // Each cleared bit marks a property that was read; -8 means all three were present.
        var _mask0 = -1
        reader.beginObject()
        var notifications: List<UserNotifications.Notifications>? = null
        var total: Int? = 0
        var unread: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and the value are consumed, so the next
                    // hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a null value throws. An absent key leaves its bit
                    // set and falls back to the constructor default.
                    notifications = notificationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifications",
                        "notifications", reader)
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    _mask0 = _mask0 and 2.inv()
                }
                2 -> {
                    unread = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unread", "unread", reader)
                    _mask0 = _mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        return if (_mask0 == -8) {
            UserNotifications(
                notifications!!,
                total!!,
                unread!!
            )
        } else {
            // The fourth Int parameter is the mask, and its set bits tell the constructor which
            // arguments to replace with defaults. For example, with only total present the mask is
            // -1 and ~2 = -3, so notifications and unread get their defaults and the null and 0
            // passed for them are ignored.
            val localConstructor: Constructor<UserNotifications> = this.constructorRef ?: UserNotifications::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                notifications,
                total,
                unread,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserNotifications?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        notificationsAdapter.toJson(writer, value.notifications)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("unread")
        intAdapter.toJson(writer, value.unread)
        writer.endObject()
    }
}

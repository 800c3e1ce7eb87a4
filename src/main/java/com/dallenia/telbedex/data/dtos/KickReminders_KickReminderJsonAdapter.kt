/*
 * Converts a KickReminders.KickReminder to and from a JSON object with the keys "reminder_id",
 * "time" and "status", and maps "time" onto the startTime property. A non-null String adapter
 * handles the required id, and a nullable String adapter handles both optional fields. fromJson
 * accepts the keys in any order and clears one bit in a mask for each key it sees. It then calls
 * the plain constructor when all three keys were present. Otherwise it passes the mask to the
 * reflected defaults constructor, so the absent properties take their declared defaults.
 */
package com.dallenia.telbedex.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KickReminders_KickReminderJsonAdapter(moshi: Moshi) :
    JsonAdapter<KickReminders.KickReminder>() {
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("KickReminders.KickReminder").append(')')
    }
    private val options: JsonReader.Options =
    JsonReader.Options.of("reminder_id", "time", "status")
    /**
     * Non-null adapter: reminder_id may not be JSON null.
     */
    private val reminderIdAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "reminder_id")
    /**
     * Shared by "time" and "status" because both are nullable strings.
     */
    private val startTimeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
    emptySet(), "startTime")

    public override fun toJson(writer: JsonWriter, `value`: KickReminders.KickReminder?) {
        if (`value` == null) {
            // Null is refused instead of being written; wrap with nullSafe to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reminder_id")
        reminderIdAdapter.toJson(writer, `value`.reminder_id)

        writer.name("time")
        startTimeAdapter.toJson(writer, `value`.startTime)

        writer.name("status")
        startTimeAdapter.toJson(writer, `value`.status)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): KickReminders.KickReminder {
        var reminder_id: String? = null
        var startTime: String? = null
        var status: String? = null
        // Bits 0, 1 and 2 stand for reminder_id, startTime and status; a set bit means the key has
        // not been seen yet.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reminder_id = reminderIdAdapter.fromJson(reader)
                    if (reminder_id == null) {
                        // The exception names both the property and its JSON key, so the message
                        // points at the failing field.
                        throw Util.unexpectedNull("reminder_id", "reminder_id", reader)
                    }
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> {
                    startTime = startTimeAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present, so startTime stays null
                    // instead of taking its default.
                    _mask0 = _mask0 and 2.inv()
                }
                2 -> {
                    status = startTimeAdapter.fromJson(reader)
                    _mask0 = _mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present, so no defaults are needed.
        return if (_mask0 == -8) {
            KickReminders.KickReminder(
                reminder_id = reminder_id as String,
                startTime = startTime,
                status = status
            )
        } else {
            // Example: an object with "reminder_id" and "time" but no "status" leaves the mask at
            // -1 and not 1 and not 2 = -4, so only bit 2 is set and the constructor applies the
            // default for status; the final null fills the marker parameter.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<KickReminders.KickReminder> =
                this.constructorRef ?:
                KickReminders.KickReminder::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                reminder_id,
                startTime,
                status,
                _mask0,
                null
            )
        }
    }
    /**
     * Cached defaults constructor, volatile so other threads see it once it is set; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KickReminders.KickReminder>? = null
}

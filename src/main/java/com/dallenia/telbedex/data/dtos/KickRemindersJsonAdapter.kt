/*
 * Reads and writes a KickReminders as a JSON object whose only known key, "reminders", holds the
 * list of KickReminder entries. The list adapter is built once from the Moshi instance and handles
 * every element, so this class only deals with the outer object. fromJson records in a bit mask
 * whether the key appeared. When the key is missing, it builds the object through the Kotlin
 * defaults constructor, which it looks up by reflection once and then caches.
 */
package com.dallenia.telbedex.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KickRemindersJsonAdapter(moshi: Moshi) :
    JsonAdapter<KickReminders>() {
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("KickReminders").append(')')
    }
    private val options: JsonReader.Options =
    JsonReader.Options.of("reminders")
    /**
     * Requested with the full List type, so each element goes through the adapter Moshi holds for
     * KickReminder; "kickReminders" is the name Moshi uses in error messages.
     */
    private val kickRemindersAdapter: JsonAdapter<List<KickReminders.KickReminder>> =
    moshi.adapter<List<KickReminders.KickReminder>>(Types.newParameterizedType(List::class.java,
    KickReminders.KickReminder::class.java),
     emptySet(), "kickReminders")

    public override fun toJson(writer: JsonWriter, `value`: KickReminders?) {
        if (`value` == null) {
            // A null argument is refused rather than written as JSON null; callers that need null
            // must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reminders")
        kickRemindersAdapter.toJson(writer, `value`.kickReminders)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): KickReminders {
        var kickReminders: List<KickReminders.KickReminder>? = null
        // Bit 0 stands for kickReminders; starting at -1 marks it absent until the key is read.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    kickReminders = kickRemindersAdapter.fromJson(reader)
                    // An explicit JSON null for "reminders" is an error here, not a request for
                    // the default value.
                    if (kickReminders == null) {
                        throw Util.unexpectedNull("kickReminders", "reminders", reader)
                    }
                    // A repeated key overwrites the earlier list and clears the same bit again.
                    _mask0 = _mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the property was present; otherwise the defaults constructor fills it in.
        return if (_mask0 == -2) {
            KickReminders(
                kickReminders = kickReminders as List<KickReminders.KickReminder>
            )
        } else {
            // Reached only when "reminders" was absent: mask -1 keeps bit 0 set, which tells the
            // constructor to use the declared default for kickReminders, and the trailing null
            // fills the marker parameter.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<KickReminders> =
                this.constructorRef ?:
                KickReminders::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                it }
            localConstructor.newInstance(
                kickReminders,
                _mask0,
                null
            )
        }
    }
    /**
     * Volatile so a constructor stored by one thread is seen by the others; two threads racing
     * here only repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KickReminders>? = null
}

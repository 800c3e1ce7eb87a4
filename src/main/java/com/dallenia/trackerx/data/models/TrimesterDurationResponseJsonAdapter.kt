/*
 * Converts TrimesterDurationResponse to and from a JSON object with Moshi. fromJson tracks which
 * of the four keys appeared in a bit mask. When all four are present it calls the primary
 * constructor directly. Otherwise it calls the Kotlin default-arguments constructor through
 * reflection, so absent keys get the class's declared defaults.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrimesterDurationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrimesterDurationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title","days_left","due_date","is_due_date_editable" )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isDueDateEditable")
    /**
     * Reflective constructor found once and reused; volatile so a reference stored by one thread
     * is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<TrimesterDurationResponse>? = null

    override fun toString(): String {
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("TrimesterDurationResponse").append(')')

        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): TrimesterDurationResponse {
        reader.beginObject()
        // Each cleared bit marks a parameter read from JSON; -16 means all four were present
        var mask = -1
        var title: String? = null
        var daysLeft: String? = null
        var dueDate: String? = null
        var isDueDateEditable:Boolean? =null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values and leave the mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    daysLeft = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    dueDate = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    isDueDateEditable = booleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // Example: JSON with only "title" and "due_date" clears bits 1 and 4, giving mask = -6;
        // bits 2 and 8 stay set, so the default-arguments constructor supplies null for daysLeft
        // and false for isDueDateEditable.
        return if (mask == -16) {
            TrimesterDurationResponse(title, daysLeft, dueDate, isDueDateEditable)
        } else {
            // Matches the Kotlin default-arguments constructor, which takes the four properties,
            // an int mask and a DefaultConstructorMarker; the marker is passed as null.
            val localConstructor = constructorRef ?: TrimesterDurationResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also {
                    constructorRef = it
                };
            localConstructor.newInstance(
                title, daysLeft, dueDate, isDueDateEditable, mask, null )
        }
    }

    /**
     * Null is rejected; all four keys are always written, so fields absent when read reappear with
     * their default values.
     */
    override fun toJson(writer: JsonWriter, response: TrimesterDurationResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, response.title)
        writer.name("days_left")
        stringAdapter.toJson(writer, response.daysLeft)
        writer.name("due_date")
        stringAdapter.toJson(writer, response.dueDate)
        writer.name("is_due_date_editable")
        booleanAdapter.toJson(writer, response.isDueDateEditable)
        writer.endObject()
    }
}

/*
 * Reads and writes TrackerBabyMigrationNotificationData as a JSON object whose keys match the
 * property names, and requires both strings to be present and non-null.
 */
package com.dallenia.tracker.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.util.Objects

class TrackerBabyMigrationNotificationDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackerBabyMigrationNotificationData>() {
    /**
     * Index 0 is the title and index 1 is the description, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "notificationTitle",
        "notificationDescription"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "notificationTitle"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "TrackerBabyMigrationNotificationData" + ')'.toString()

    override fun fromJson(reader: JsonReader): TrackerBabyMigrationNotificationData {
        var notificationTitle: String? = null
        var notificationDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately with a JsonDataException that names the
                // property and the reader path, because both constructor parameters are non-null.
                0 -> notificationTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notificationTitle",
                    "notificationTitle", reader
                )
                1 -> notificationDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notificationDescription", "notificationDescription", reader
                )
                -1 -> {
                    // Other keys are skipped along with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so the missingProperty exception is
        // thrown; for example, {"notificationTitle":"Hi"} fails on notificationDescription.
        return TrackerBabyMigrationNotificationData(
            notificationTitle = notificationTitle ?: throw Util.missingProperty(
                "notificationTitle",
                "notificationTitle", reader
            ),
            notificationDescription = notificationDescription ?: throw Util.missingProperty(
                    "notificationDescription", "notificationDescription", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackerBabyMigrationNotificationData?) {
        // A null value throws NullPointerException here, which is why the !! below never throws.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("notificationTitle")
        stringAdapter.toJson(writer, value_!!.notificationTitle)
        writer.name("notificationDescription")
        stringAdapter.toJson(writer, value_.notificationDescription)
        writer.endObject()
    }
}

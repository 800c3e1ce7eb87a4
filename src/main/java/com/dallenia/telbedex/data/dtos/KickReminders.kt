/*
 * Moshi-mapped reminder list response, where each reminder has an id, a time and a status. A
 * missing "reminders" key yields an empty list.
 */
package com.dallenia.telbedex.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class KickReminders(
    @Json(name = "reminders") val kickReminders: List<KickReminder> = emptyList()) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class KickReminder(
        @Json(name = "reminder_id") val reminder_id: String = "0",
        @Json(name = "time") val startTime: String? = "",
        @Json(name = "status") val status: String? = "")
}

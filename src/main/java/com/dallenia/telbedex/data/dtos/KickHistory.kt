/*
 * Moshi-mapped response body for one kick-counting session: counts, status, widget text, start
 * time and a list of timed entries. Defaults fill in keys missing from the JSON. history is the
 * only non-nullable property, so its generated adapter rejects an explicit JSON null there.
 */
package com.dallenia.telbedex.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class KickHistory(
    @Json(name = "countedKicks") val countedKicks: Int? = 0,
    @Json(name = "dailyWidget") val dailyWidget: DailyWidget? = DailyWidget(),
    @Json(name = "history") val history: List<History> = emptyList(),
    @Json(name = "kickStatus") val kickStatus: String? = "",
    @Json(name = "reportedKicks") val reportedKicks: String? = "",
    @Json(name = "sessionId") val sessionId: String? = null,
    @Json(name = "startTime") val startTime: String? = ""
) {

    /**
     * Text and icon shown for the session's daily widget.
     */
    @Keep
    data class DailyWidget(
        @Json(name = "icon") val icon: String? = "",
        @Json(name = "subTitle") val subTitle: String? = "",
        @Json(name = "title") val title: String? = ""
    )

    /**
     * One history entry, pairing a start time with a type string.
     */
    @Keep
    data class History(
        @Json(name = "startTime") val startTime: String? = "",
        @Json(name = "type") val type: String? = "")

}

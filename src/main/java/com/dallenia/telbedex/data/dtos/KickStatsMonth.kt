/*
 * Holds one month of kick statistics as nullable string summaries plus a list of per-session
 * entries. Every property has a default, so an instance can be built when members are absent from
 * the JSON.
 */
package com.dallenia.telbedex.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class KickStatsMonth(
    @Json(name = "average") val average: String? = "",
    @Json(name = "highest") val highest: String? = "",
    @Json(name = "lowest") val lowest: String? = "",
    @Json(name = "maxDate") val maxDate: String? = "",
    @Json(name = "minDate") val minDate: String? = "",
    @Json(name = "sessionDetails") val sessionDetails: List<CountedKick> = emptyList()
) {

    /**
     * One session entry in sessionDetails; any member missing from the input falls back to the
     * default shown here.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class CountedKick(
        @Json(name = "colorCode") val colorCode: String? = "#00FFFFFF",
        @Json(name = "date") val date: String? = "",
        @Json(name = "kicks") val kicks: String? = "",
        @Json(name = "label") val label: String? = ""
    )
}

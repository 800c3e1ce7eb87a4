package com.dallenia.telbedex.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** The week report: the summary counts and one bar per day (read by WeekChartFragment). */
@Keep
data class KickStatsWeek(
    @Json(name = "average") val average: String? = "",
    @Json(name = "highest") val highest: String? = "",
    @Json(name = "lowest") val lowest: String? = "",
    @Json(name = "sessionDetails") val sessionDetails: List<KickStatsMonth.CountedKick> = emptyList()
)

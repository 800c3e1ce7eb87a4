/*
 * Wraps an optional list of checklist skip responses read from the tracker_cards key.
 */
package com.dallenia.trackerx.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HealingChecklistSkipModel(@Json(name="tracker_cards") val trackerCards : List<CheckListSkipResponse>? = null)

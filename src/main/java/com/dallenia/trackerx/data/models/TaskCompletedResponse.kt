package com.dallenia.trackerx.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** The data of a task-completed card: its text, its icon with label, and the button's link. */
@Keep
data class TaskCompletedResponse(
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "icon_image")
    var iconImage: String? = null,
    @Json(name = "icon_label")
    var iconLabel: String? = null,
    @Json(name = "button_target")
    var buttonTarget: String? = null
)

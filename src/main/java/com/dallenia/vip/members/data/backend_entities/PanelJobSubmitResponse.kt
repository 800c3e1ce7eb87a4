/*
 * Holds the backend's nullable "submitted" flag, mapped through its @Json name.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PanelJobSubmitResponse(
    @Json(name = "submitted")
    var submitted: Boolean?
)

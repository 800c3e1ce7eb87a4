/*
 * Holds the submitted flag from a panel job submission; the flag is null when absent.
 */
package com.dallenia.vip.members.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PanelJobSubmitResponse(
    @Json(name = "submitted")
    var submitted: Boolean?
)

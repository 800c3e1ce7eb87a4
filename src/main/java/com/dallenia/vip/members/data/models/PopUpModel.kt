/*
 * Holds five optional strings for a popup, which Moshi reads from camelCase JSON keys; there are
 * no defaults, so any missing key becomes null.
 */
package com.dallenia.vip.members.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PopUpModel(
    @Json(name = "title")
    val title: String?,
    @Json(name = "subTitle")
    val subTitle: String?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "actionCta")
    val actionCta: String?,
    @Json(name = "cancelCta")
    val cancelCta: String?
)

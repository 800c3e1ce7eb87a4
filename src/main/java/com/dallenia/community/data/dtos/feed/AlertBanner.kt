/*
 * Banner display data made of a title, a background colour and a text colour, each nullable and
 * mapped from snake_case JSON keys.
 */
package com.dallenia.community.data.dtos.feed

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AlertBanner(

    @Json(name = "title")
    val bannerTitle: String?,

    @Json(name = "background_color")
    val bgColor: String?,

    @Json(name = "text_color")
    val titleColor: String?
)

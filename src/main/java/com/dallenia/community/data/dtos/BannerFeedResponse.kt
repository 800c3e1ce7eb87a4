/*
 * Describes one banner by its image, an optional aspect ratio, a target URL and a target, with
 * declared defaults used when JSON leaves a key out.
 */
package com.dallenia.community.data.dtos

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class BannerFeedResponse(
    @Json(name = "image")
    var image: String="",
    @Json(name = "aspect_ratio")
    var aspectRatio: Float?=0f,
    @Json(name = "target_url")
    var targetUrl: String?="",
    @Json(name = "target")
    var target: String?="",
): Parcelable

/*
 * Holds a sub-filter's title, type and default value, each nullable with a declared default that a
 * missing JSON key falls back to; also Parcelable.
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
data class CommunitySubFilter (
    @Json(name = "title")
    val title: String?="",
    @Json(name = "type")
    val type: String?="",
    @Json(name = "default")
    val default: Int?=0
    ):Parcelable{
}

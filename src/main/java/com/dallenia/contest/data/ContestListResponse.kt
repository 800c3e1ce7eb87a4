/*
 * Holds the contest list read from the "contests" key; it is null when that key is absent and can
 * be reassigned.
 */
package com.dallenia.contest.data

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class ContestListResponse(
    @Json(name = "contests") var contestList: List<ContestModel>? = null
) : Parcelable

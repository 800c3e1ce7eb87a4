/*
 * Pairs guest data with its task list from the JSON keys data and tasks; a missing key leaves
 * null, and instances are Parcelable.
 */
package com.dallenia.community.data.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class GuestUserDashBoardResponse(
  @Json(name = "data") val guestData: GuestData? = null,
  @Json(name = "tasks") val listTask: List<EarnPointsOnDemandData>? = null) : Parcelable

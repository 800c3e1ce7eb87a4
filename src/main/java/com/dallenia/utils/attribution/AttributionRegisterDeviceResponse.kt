/*
 * Carries four required strings plus nullable adsId and attributionToken as a value that Android
 * can parcel, shrinking keeps, and Moshi maps to JSON.
 */
package com.dallenia.utils.attribution

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class AttributionRegisterDeviceResponse(
    val deviceToken: String,
    val appInstanceId: String,
    val deviceType: String,
    val refUrl: String,
    val adsId: String?,
    val attributionToken: String?
):Parcelable

/*
 * Carries four required strings and two nullable ones as a value that Android can parcel, code
 * shrinking keeps, and Moshi maps to JSON.
 */
package com.dallenia.utils.attribution

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class AttributionRegisterDeviceRequestBody(
    val deviceToken: String,
    val appInstanceId: String,
    val deviceType: String,
    val refUrl: String,
    val adsId: String?,
    val appInstalledAt: String?
):Parcelable

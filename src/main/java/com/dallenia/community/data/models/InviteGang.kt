/*
 * Mutable title and subtitle from the JSON keys title and sub_title, each null when missing;
 * instances are Parcelable.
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
data class InviteGang(@Json(name = "sub_title") var subTitle: String? = null,
    @Json(name = "title") var title: String? = null) : Parcelable

/*
 * Holds one tab's name, duration, optional sequence and tracker type, and can be passed as a
 * Parcelable or read and written as JSON by Moshi.
 */
package com.dallenia.checklist.viewholders

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class TrackerDeepLinkTabModel(
        var tabName: String,
        var duration: String,
        var sequence : Int?,
        var trackerType : String

): Parcelable

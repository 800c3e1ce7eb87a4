/*
 * Describes a work logo as three optional strings: an image URL, a target URL and an aspect ratio.
 * It is read from JSON by its Moshi adapter and carried between Android components as a
 * Parcelable.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class WorkLogo(
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "target_url") val targetUrl: String? = null,
    @Json(name = "aspect_ratio") val aspectRatio: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(imageUrl)
        writeString(targetUrl)
        writeString(aspectRatio)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkLogo> = object : Parcelable.Creator<WorkLogo> {
            override fun createFromParcel(source: Parcel): WorkLogo =
                WorkLogo(source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int): Array<WorkLogo?> = arrayOfNulls(size)
        }
    }
}

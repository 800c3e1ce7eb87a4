/*
 * Describes a logo image with an aspect ratio and a link, which Moshi reads from snake_case keys
 * and which can be passed through an Android Parcel, also inline within ExpertInfo's layout. The
 * ratio defaults to 0f when the constructor gets no value for it, yet the ratio may also hold
 * null.
 */
package com.dallenia.onboardingx.data.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ExpertWorkLogo(

    @Json(name = "image_url")
    val imageUrl: String? = null,

    @Json(name = "aspect_ratio")
    val aspectRatio: Float? = 0f,

    @Json(name = "target_url")
    val targetUrl: String? = null,

    ):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        // A leading flag marks whether the nullable ratio follows
        val aspectRatio = aspectRatio
        // A ratio of 1.5 is written as the int 1 and then the float 1.5; null writes only 0, and
        // reading that back gives null rather than the 0f default.
        if (aspectRatio != null) {
            parcel.writeInt(1)
            parcel.writeFloat(aspectRatio)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(targetUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertWorkLogo> {
        override fun createFromParcel(parcel: Parcel): ExpertWorkLogo {
            return ExpertWorkLogo(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExpertWorkLogo?> {
            return arrayOfNulls(size)
        }
    }
}

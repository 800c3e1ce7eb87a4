/*
 * Holds guest profile display data, a call-to-action text and two URLs, parsed from JSON by Moshi
 * and passed between Android components as a Parcelable.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GuestData(
    @Json(name = "big_cta_text")
    val ctaText: String? = "",
    @Json(name = "image")
    val profileImageUrl: String? = null,
    @Json(name = "ribbon")
    val ribbonUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ctaText)
        parcel.writeString(profileImageUrl)
        parcel.writeString(ribbonUrl)
    }

    class Creator : Parcelable.Creator<GuestData> {
        /**
         * All three arguments are passed explicitly, so a null ctaText read from the parcel stays
         * null instead of taking the property's default.
         */
        override fun createFromParcel(parcel: Parcel): GuestData =
            GuestData(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<GuestData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestData> = Creator()
    }
}

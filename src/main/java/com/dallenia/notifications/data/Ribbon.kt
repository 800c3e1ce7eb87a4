/*
 * Holds a notification ribbon's text and its two colour codes. Moshi reads them from JSON, and the
 * class is passed between components as a Parcelable.
 */
package com.dallenia.notifications.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The designation ribbon shown on a notification: its text and its colours. */
@JsonClass(generateAdapter = true)
@Keep
data class Ribbon(
    @Json(name = "designation") var designation: String? = null,
    @Json(name = "designation_color_code") var designationColorCode: String? = null,
    @Json(name = "designation_text_color_code") var designationTextColorCode: String? = null
) : Parcelable {

    /**
     * The three strings are written in constructor order, and createFromParcel reads them back in
     * that same order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(designation)
        parcel.writeString(designationColorCode)
        parcel.writeString(designationTextColorCode)
    }

    override fun describeContents(): Int = 0

    /**
     * Parcelable requires a static field with this name, and a companion named CREATOR supplies
     * it.
     */
    companion object CREATOR : Parcelable.Creator<Ribbon> {
        override fun createFromParcel(parcel: Parcel) = Ribbon(parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<Ribbon>(size)
    }
}

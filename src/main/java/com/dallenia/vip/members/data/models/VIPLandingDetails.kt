/*
 * Carries three non-null strings (title, jobTypesLabel and desc), read from the JSON keys title,
 * types_jobs_title and desc and passed between Android components as a Parcelable. The three
 * strings are written and read back in the same fixed order, with no flags or lengths between
 * them.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VIPLandingDetails(
    @Json(name = "title")
    var title: String = "",
    @Json(name = "types_jobs_title")
    var jobTypesLabel: String = "",
    @Json(name = "desc")
    var desc: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(jobTypesLabel)
        dest.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<VIPLandingDetails> {
        override fun createFromParcel(parcel: Parcel): VIPLandingDetails {
            // The arguments are read positionally, so their order must match writeToParcel. A null
            // string from the parcel throws here.
            return VIPLandingDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VIPLandingDetails?> {
            return arrayOfNulls(size)
        }
    }
}

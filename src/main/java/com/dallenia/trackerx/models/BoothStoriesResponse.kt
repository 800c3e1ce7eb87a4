/*
 * Holds four optional text fields that are read from JSON keys and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must agree on field
 * order, because the constructor is called by position with the strings as they are read back.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BoothStoriesResponse(
    @Json(name = "type")
    var type: String? = null,

    @Json(name = "target_url")
    var targetUrl: String? = null,

    @Json(name = "request_type")
    var requestType: String? = null,

    @Json(name = "label")
    var label: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written in constructor order (type, targetUrl, requestType, label). Reordering these
        // without changing createFromParcel would swap field values without any error.
        parcel.writeString(type)
        parcel.writeString(targetUrl)
        parcel.writeString(requestType)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoothStoriesResponse> {
        override fun createFromParcel(parcel: Parcel): BoothStoriesResponse {
            return BoothStoriesResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BoothStoriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}

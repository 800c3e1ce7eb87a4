/*
 * Holds four optional strings (type, target URL, request type, label) that Moshi reads from JSON
 * by key and that Android can pass between components as a Parcelable. writeToParcel and
 * createFromParcel move the strings in one fixed order.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BoothStoriesResponse(
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "target_url")
    var targetUrl: String? = null,
    @Json(name = "request_type")
    var requestType: String? = null,
    @Json(name = "label")
    var label: String? = null,
) :Parcelable{
    /**
     * No file descriptors are written, so the contents flag stays 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the order of the readString calls in createFromParcel, or values
     * land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(targetUrl)
        parcel.writeString(requestType)
        parcel.writeString(label)
    }

    /**
     * Android finds this object through the static name CREATOR; null strings round-trip as null.
     */
    companion object CREATOR : Parcelable.Creator<BoothStoriesResponse> {
        override fun createFromParcel(parcel: Parcel): BoothStoriesResponse{
            return BoothStoriesResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

            )
        }

        override fun newArray(size: Int): Array<BoothStoriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}

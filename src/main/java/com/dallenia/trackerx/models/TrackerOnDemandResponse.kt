/*
 * Wraps an optional Trackers value in a model that Moshi fills from JSON and that can be written
 * to an Android Parcel. Parceling writes a presence flag before the nested Trackers, and CREATOR
 * reads that flag first, so the two sides must keep the same order.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackerOnDemandResponse(
    @Json(name = "trackers")
    val trackers: Trackers?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (trackers != null) {
            parcel.writeInt(1)
            trackers.writeToParcel(parcel, 0)
        } else {
            // A 0 flag means no Trackers data follows, and createFromParcel then returns a
            // response with null trackers.
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackerOnDemandResponse> {
        override fun createFromParcel(parcel: Parcel): TrackerOnDemandResponse {
            return TrackerOnDemandResponse(
                if (parcel.readInt() != 0) Trackers.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TrackerOnDemandResponse?> {
            return arrayOfNulls(size)
        }
    }
}

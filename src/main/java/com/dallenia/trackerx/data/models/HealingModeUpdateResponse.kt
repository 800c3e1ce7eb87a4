/*
 * Holds the nullable form URL and tracker info from a healing-mode update call. It can be parsed
 * from JSON through its generated adapter and passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must read and write the same fields in the same
 * order.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.TrackerInfo

@Keep
@JsonClass(generateAdapter = true)
data class HealingModeUpdateResponse(
        @Json(name = "target_fetch_form_url") var targetFetchFromUrl: String?,
        @Json(name = "tracker_info") var trackerInfo: TrackerInfo?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here, string first and then the parcelable, must match the reads in the
        // private constructor below.
        parcel.writeString(targetFetchFromUrl)
        parcel.writeParcelable(trackerInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<HealingModeUpdateResponse> {
        override fun createFromParcel(parcel: Parcel): HealingModeUpdateResponse {
            return HealingModeUpdateResponse(parcel)
        }

        override fun newArray(size: Int): Array<HealingModeUpdateResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readParcelable uses this class's loader so that TrackerInfo can be resolved; either field
     * may come back null, which the nullable parameters allow.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readParcelable(HealingModeUpdateResponse::class.java.classLoader))

}

/*
 * Wraps the single TrackerInfo returned after saving healing onboarding. Moshi parses it through
 * the generated adapter, and it travels between components as a Parcelable holding just that one
 * nested parcelable. The property is non-null, so reading from a parcel enforces non-null as well.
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
data class HealingOnBoardingSaveResponse(
    @Json(name = "tracker_info") var trackerInfo: TrackerInfo
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the tracker info is written; the private constructor reads it back in the same
        // position.
        parcel.writeParcelable(trackerInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<HealingOnBoardingSaveResponse> {
        override fun createFromParcel(parcel: Parcel): HealingOnBoardingSaveResponse {
            return HealingOnBoardingSaveResponse(parcel)
        }

        override fun newArray(size: Int): Array<HealingOnBoardingSaveResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! throws NullPointerException if the parcel held a null in that slot, since trackerInfo
     * cannot be null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(HealingOnBoardingSaveResponse::class.java.classLoader)!!
    )
}

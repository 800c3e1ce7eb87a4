/*
 * Holds optional tracker info from a topic registration reply; Moshi fills it from "tracker_info"
 * and it can be copied through an Android Parcel. writeToParcel and createFromParcel move the
 * single field in matching order.
 */
package com.dallenia.onboardingx.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.TrackerInfo

@JsonClass(generateAdapter = true)
@Keep
data class TopicRegisterResponse(
    @Json(name = "tracker_info")
    var trackerInfo : TrackerInfo?=null
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(trackerInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<TopicRegisterResponse> {
        override fun createFromParcel(parcel: Parcel): TopicRegisterResponse {
            // The class's own loader is passed so the stored TrackerInfo class can be resolved
            // while unparcelling.
            return TopicRegisterResponse(
                parcel.readParcelable<TrackerInfo>(TopicRegisterResponse::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TopicRegisterResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps a single rewards summary for JSON parsing and for passing through an Android Parcel. Only
 * rewards is written, so createFromParcel reads exactly that one Parcelable back.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards

@Keep
@JsonClass(generateAdapter = true)
data class RewardPointsResponse(
    var rewards: Rewards? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(rewards, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardPointsResponse> {
        override fun createFromParcel(parcel: Parcel): RewardPointsResponse {
            return RewardPointsResponse(
                parcel.readParcelable<Rewards>(RewardPointsResponse::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<RewardPointsResponse?> {
            return arrayOfNulls(size)
        }
    }
}

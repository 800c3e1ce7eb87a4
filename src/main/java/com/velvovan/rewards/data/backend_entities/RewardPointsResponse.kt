/*
 * Wraps one nullable Rewards value so Moshi can parse it and Android can pass it in a Parcel.
 * writeToParcel and createFromParcel must stay in step, writing and reading that single field.
 */
package com.velvovan.rewards.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards

@Keep
@JsonClass(generateAdapter = true)
data class RewardPointsResponse(
        var rewards: Rewards? = null

): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(rewards, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RewardPointsResponse> {
        /**
         * The class loader of this class is used to resolve the Rewards creator. A null written by
         * writeParcelable reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): RewardPointsResponse = RewardPointsResponse(
                parcel.readParcelable(RewardPointsResponse::class.java.classLoader))

        override fun newArray(size: Int): Array<RewardPointsResponse?> = arrayOfNulls(size)
    }
}

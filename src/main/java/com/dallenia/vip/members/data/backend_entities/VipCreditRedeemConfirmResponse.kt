/*
 * Holds the title, subtitle, job participation call-to-action and earnings text of a redeem
 * confirm response, read from JSON by Moshi names and sent between Android components as a
 * Parcelable. The constructor taking a Parcel and writeToParcel must keep the same four-string
 * order.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * Data class Member Redeem Confirm response info
 * */
@Keep
data class VipCreditRedeemConfirmResponse(
    @Json(name = "title") var title: String? = null,
    @Json(name = "subTitle") var subTitle: String? = null,
    @Json(name = "viewJobParticipateCta") var viewJobParticipateCta: String? = null,
    @Json(name = "seeEarnings") var seeEarnings: String? = null,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    ) {
    }

    /**
     * Writes the strings in constructor order; a null field is written as null and readString
     * gives null back, so absent texts survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(viewJobParticipateCta)
        parcel.writeString(seeEarnings)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipCreditRedeemConfirmResponse> {
        override fun createFromParcel(parcel: Parcel): VipCreditRedeemConfirmResponse {
            return VipCreditRedeemConfirmResponse(parcel)
        }

        override fun newArray(size: Int): Array<VipCreditRedeemConfirmResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the title, subtitle and confirm call-to-action text of a cash payout redeem response,
 * parsed from JSON by Moshi names and passed between Android components as a Parcelable. The
 * parcel constructor reads the three nullable strings in the same order writeToParcel writes them,
 * so reordering only one side swaps the texts.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * Data class Member Redeem Cash Payout response info
 * */
@Keep
data class VipCreditRedeemCashPayoutResponse(
    @Json(name = "title") var title: String? = null,
    @Json(name = "subTitle") var subTitle: String? = null,
    @Json(name = "confirmRedeemCta") var confirmRedeemCta: String? = null,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(confirmRedeemCta)

    }

    /**
     * Returns 0 because nothing but strings is written, no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipCreditRedeemCashPayoutResponse> {
        override fun createFromParcel(parcel: Parcel): VipCreditRedeemCashPayoutResponse {
            return VipCreditRedeemCashPayoutResponse(parcel)
        }

        override fun newArray(size: Int): Array<VipCreditRedeemCashPayoutResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Groups the nullable credit details, quick cash payout and e-voucher blocks of the redeem landing
 * response, parsed from JSON by Moshi, into one Parcelable. Each block is written as an Int flag,
 * 1 present or 0 absent, followed by that block's own fields only when present. The parcel
 * constructor reads flag then block in the same three-step order.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * Data class Member Redeem Cash Credits Landing response info
 * */
@Keep
data class VipCreditRedeemLandingResponse(
    @Json(name = "vipCreditDetails") var vipCreditDetails: VipCreditDetails? = null,
    @Json(name = "quickRedeemCashPayout") var quickRedeemCashPayout: QuickRedeemCashPayouts? = null,
    @Json(name = "eVouchers") var eVouchers: VipCreditEVouchers? = null,
): Parcelable {
    /**
     * Each readInt consumes a flag before the nested CREATOR reads; after a 0 nothing follows, so
     * the next readInt is the next block's flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) VipCreditDetails.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) QuickRedeemCashPayouts.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) VipCreditEVouchers.CREATOR.createFromParcel(parcel) else null

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // let yields 1 for a present object and null becomes 0; details null, payout present,
        // vouchers null writes 0, 1, payout fields, 0.
        parcel.writeInt(vipCreditDetails?.let { 1 } ?: 0)
        vipCreditDetails?.writeToParcel(parcel, 0)
        parcel.writeInt(quickRedeemCashPayout?.let { 1 } ?: 0)
        quickRedeemCashPayout?.writeToParcel(parcel, 0)
        parcel.writeInt(eVouchers?.let { 1 } ?: 0)
        eVouchers?.writeToParcel(parcel, 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipCreditRedeemLandingResponse> {
        override fun createFromParcel(parcel: Parcel): VipCreditRedeemLandingResponse {
            return VipCreditRedeemLandingResponse(parcel)
        }

        override fun newArray(size: Int): Array<VipCreditRedeemLandingResponse?> {
            return arrayOfNulls(size)
        }
    }
}

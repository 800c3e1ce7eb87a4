/*
 * Holds VIP credit details that Moshi reads from JSON keys of the same names, and lets them be
 * flattened into an Android Parcel and rebuilt from it. The three strings and then the balance are
 * written and read in one fixed order.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class VipCreditDetails(
    @Json(name = "vipCreditImage")
    var vipCreditImage: String? = null,
    @Json(name = "vipCreditConversion")
    var vipCreditConversion: String? = null,
    @Json(name = "minimumCashPayoutCredit")
    var minimumCashPayoutCredit: String? = null,
    @Json(name = "vipCreditBalance")
    var vipCreditBalance: Int = -1
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in constructor order because CREATOR reads them back by position, so
     * adding or reordering a field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(vipCreditImage)
        writeString(vipCreditConversion)
        writeString(minimumCashPayoutCredit)
        writeInt(vipCreditBalance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipCreditDetails> =
            object : Parcelable.Creator<VipCreditDetails> {
                override fun createFromParcel(source: Parcel): VipCreditDetails =
                    VipCreditDetails(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt()
                    )

                override fun newArray(size: Int): Array<VipCreditDetails?> = arrayOfNulls(size)
            }
    }
}

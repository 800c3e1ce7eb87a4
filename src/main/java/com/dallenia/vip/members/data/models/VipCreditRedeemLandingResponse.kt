/*
 * Holds three optional sections that are parsed from JSON through a Moshi-generated adapter and
 * passed between Android components as a Parcelable. Each section is parcelled as an int presence
 * flag, 0 for null and 1 otherwise, followed by that section's own parcel data. ParcelCreator
 * reads the same three flag-and-data pairs back in the same order, so any change to the field
 * order must be made in both writeToParcel and createFromParcel.
 */
package com.dallenia.vip.members.data.models

import com.dallenia.vip.members.data.backend_entities.VipCreditDetails
import com.dallenia.vip.members.data.backend_entities.VipCreditEVouchers
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VipCreditRedeemLandingResponse(
    @Json(name = "vipCreditDetails")
    var vipCreditDetails: VipCreditDetails? = null,
    @Json(name = "quickRedeemCashPayout")
    var quickRedeemCashPayout: QuickRedeemCashPayouts? = null,
    @Json(name = "eVouchers")
    var eVouchers: VipCreditEVouchers? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipCreditRedeemLandingResponse> = ParcelCreator()
    }

    override fun describeContents(): Int {
        // Returning 0 reports no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        vipCreditDetails.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        quickRedeemCashPayout.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        eVouchers.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<VipCreditRedeemLandingResponse> {
        override fun createFromParcel(source: Parcel): VipCreditRedeemLandingResponse {
            // A 0 flag means the section was null when written; any other value makes the nested
            // CREATOR read that section's data from the current parcel position.
            val vipCreditDetails = if (source.readInt() == 0) {
                null
            } else {
                VipCreditDetails.CREATOR.createFromParcel(source)
            }
            val quickRedeemCashPayout = if (source.readInt() == 0) {
                null
            } else {
                QuickRedeemCashPayouts.CREATOR.createFromParcel(source)
            }
            val eVouchers = if (source.readInt() == 0) {
                null
            } else {
                VipCreditEVouchers.CREATOR.createFromParcel(source)
            }
            return VipCreditRedeemLandingResponse(
                vipCreditDetails,
                quickRedeemCashPayout,
                eVouchers
            )
        }

        override fun newArray(size: Int): Array<VipCreditRedeemLandingResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a list of profile entries, two credit records, an integer balance and four optional
 * strings, all mapped from JSON keys through Moshi annotations, and lets the object travel inside
 * a Parcel. Writing and reading are two halves of one format. The private constructor must consume
 * fields in exactly the order writeToParcel produces them: the list, the two credit records, the
 * int, then the four strings.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class VipEditProfileResponse(
    @Json(name = "data") var data: List<VipEditProfileData>? = null,
    @Json(name = "redeemVIPCredit") var redeemVIPCredit: ReDeemVipCredits? = null,
    @Json(name = "vipCreditHistory") var vipCreditHistory: ReDeemVipCredits? = null,
    @Json(name = "vipCreditBalance") var vipCreditBalance: Int = 0,
    @Json(name = "vipCreditBalanceLabel") var vipCreditBalanceLabel: String? = null,
    @Json(name = "curMonthvipCreditBalance") var curMonthVipCreditBalance: String? = null,
    @Json(name = "vipCreditImage") var vipCreditImage: String? = null,
    @Json(name = "blueStarImage") var blueStarImage: String? = null,

) : Parcelable {
    // Each nullable entry is preceded by a presence flag (1 = present, 0 = null).
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // The size written right after the flag presizes the list and bounds the loop, so a
            // three-item list reads as flag 1, size 3, then three item records.
            val size = parcel.readInt()
            val list = ArrayList<VipEditProfileData>(size)
            for (i in 0 until size) {
                list.add(VipEditProfileData.CREATOR.createFromParcel(parcel) as VipEditProfileData)
            }
            list
        } else null,
        if (parcel.readInt() != 0) ReDeemVipCredits.CREATOR.createFromParcel(parcel) as ReDeemVipCredits else null,
        if (parcel.readInt() != 0) ReDeemVipCredits.CREATOR.createFromParcel(parcel) as ReDeemVipCredits else null,
        parcel.readInt(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString()
    ) {
    }

    /**
     * The write order must mirror the private constructor field for field. Adding or reordering a
     * field on only one side shifts every later read out of place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data != null) {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many item records to consume
            // before the next flag.
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val redeemVIPCredit = this.redeemVIPCredit
        if (redeemVIPCredit != null) {
            parcel.writeInt(1)
            redeemVIPCredit.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val vipCreditHistory = this.vipCreditHistory
        if (vipCreditHistory != null) {
            parcel.writeInt(1)
            vipCreditHistory.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The balance needs no presence flag because an Int cannot be null. writeString records
        // null strings itself, and readString gives them back as null, which fits the nullable
        // String fields.
        parcel.writeInt(vipCreditBalance)
        parcel.writeString(vipCreditBalanceLabel)
        parcel.writeString(curMonthVipCreditBalance)
        parcel.writeString(vipCreditImage)
        parcel.writeString(blueStarImage)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This static CREATOR is what Android looks up to rebuild instances. newArray only allocates
     * an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<VipEditProfileResponse> {
        override fun createFromParcel(parcel: Parcel): VipEditProfileResponse {
            return VipEditProfileResponse(parcel)
        }

        override fun newArray(size: Int): Array<VipEditProfileResponse?> {
            return arrayOfNulls(size)
        }
    }
}

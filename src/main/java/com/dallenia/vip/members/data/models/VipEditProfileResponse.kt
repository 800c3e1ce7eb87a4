/*
 * Carries the edit-profile response: a list of VipEditProfileData entries, two ReDeemVipCredits
 * blocks, a credit balance, and several optional label and image strings. Moshi fills it from JSON
 * keys, and it is written to and rebuilt from an Android Parcel by hand. The parcel layout is
 * positional, so writeToParcel and createFromParcel must handle the fields in the same order. An
 * int presence flag comes before the list and before each ReDeemVipCredits value.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VipEditProfileResponse(
    @Json(name = "data")
    var data: MutableList<VipEditProfileData>? = null,
    @Json(name = "redeemVIPCredit")
    var redeemVIPCredit: ReDeemVipCredits? = null,
    @Json(name = "vipCreditHistory")
    var vipCreditHistory: ReDeemVipCredits? = null,
    @Json(name = "vipCreditBalance")
    var vipCreditBalance: Int = 0,
    @Json(name = "vipCreditBalanceLabel")
    var vipCreditBalanceLabel: String? = null,
    @Json(name = "curMonthvipCreditBalance")
    var curMonthVipCreditBalance: String? = null,
    @Json(name = "vipCreditImage")
    var vipCreditImage: String? = null,
    @Json(name = "blueStarImage")
    var blueStarImage: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a 0/1 presence flag
        val list = data
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many entries to
            // rebuild; for example, a two-item list writes 1, then 2, then both items.
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
        val redeem = redeemVIPCredit
        if (redeem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            redeem.writeToParcel(parcel, flags)
        }
        val history = vipCreditHistory
        if (history == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            history.writeToParcel(parcel, flags)
        }
        // The nullable strings need no flag because Parcel.writeString records null itself; the
        // Int balance is always written.
        parcel.writeInt(vipCreditBalance)
        parcel.writeString(vipCreditBalanceLabel)
        parcel.writeString(curMonthVipCreditBalance)
        parcel.writeString(vipCreditImage)
        parcel.writeString(blueStarImage)
    }

    companion object CREATOR : Parcelable.Creator<VipEditProfileResponse> {
        override fun createFromParcel(parcel: Parcel): VipEditProfileResponse {
            val list: ArrayList<VipEditProfileData>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // A non-null empty list round-trips as an empty ArrayList rather than null,
                // because its flag is 1 and its size is 0.
                list = ArrayList(size)
                for (index in 0 until size) {
                    list.add(VipEditProfileData.CREATOR.createFromParcel(parcel))
                }
            }
            val redeem = if (parcel.readInt() == 0) null else ReDeemVipCredits.CREATOR.createFromParcel(parcel)
            // This reads the flag the same way as the redeem line, even though the condition is
            // inverted: nonzero means a value follows.
            val history = if (parcel.readInt() != 0) ReDeemVipCredits.CREATOR.createFromParcel(parcel) else null
            return VipEditProfileResponse(
                list,
                redeem,
                history,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VipEditProfileResponse?> {
            return arrayOfNulls(size)
        }
    }
}

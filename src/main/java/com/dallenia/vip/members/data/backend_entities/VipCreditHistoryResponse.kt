/*
 * Holds a member's credit balance, its label, an image string and an optional list of history
 * entries. Moshi fills it from JSON by the given field names, and it travels between Android
 * components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so both sides must change together or later fields read back shifted.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * Data class Member Credit History info
 * */
@Keep
data class VipCreditHistoryResponse(
    @Json(name = "vipCreditBalance") var vipCreditBalance: Int = -1,
    @Json(name = "vipCreditBalanceLabel") var vipCreditBalanceLabel: String? = null,
    @Json(name = "vipCreditImage") var vipCreditImage: String? = null,
    @Json(name = "creditsHistory") var vipCreditHistoryList: MutableList<VipCreditHistory>? = null,
): Parcelable {
    /**
     * Rebuilds the object from writeToParcel's output; the -1 balance default gets no special
     * handling and round-trips like any other Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        // A presence flag, then the size, then each entry without its own flag
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<VipCreditHistory>(size)
            repeat(size) { list.add(VipCreditHistory.CREATOR.createFromParcel(parcel)) }
            list
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vipCreditBalance)
        parcel.writeString(vipCreditBalanceLabel)
        parcel.writeString(vipCreditImage)
        // Copied to a local so the null check and the loop see one list even if the var is
        // reassigned meanwhile.
        val list = vipCreditHistoryList
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (history in list) {
                history.writeToParcel(parcel, 0)
            }
        } else {
            // A zero flag with no size after it makes the reader return null, while an empty list
            // writes 1 then 0 and comes back as an empty list, so null and empty stay distinct.
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipCreditHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): VipCreditHistoryResponse {
            return VipCreditHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<VipCreditHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps the VIP credit balance, its label and image, and a list of credit history entries. Moshi
 * fills it from JSON, where the list comes from the "creditsHistory" key. As a Parcelable it
 * writes the list as a presence flag, a length and then each entry through VipCreditHistory's own
 * parcel methods. Reading follows the same order.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VipCreditHistoryResponse(
    @Json(name = "vipCreditBalance") var vipCreditBalance: Int = -1,
    @Json(name = "vipCreditBalanceLabel") var vipCreditBalanceLabel: String? = null,
    @Json(name = "vipCreditImage") var vipCreditImage: String? = null,
    @Json(name = "creditsHistory") var vipCreditHistoryList: List<VipCreditHistory>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VipCreditHistoryResponse> {
        /**
         * A flag of 0 gives a null list, which is kept apart from an empty list; an empty list is
         * written as 1 followed by a length of 0.
         */
        override fun createFromParcel(parcel: Parcel): VipCreditHistoryResponse =
            VipCreditHistoryResponse(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { len ->
                    ArrayList<VipCreditHistory>(len).apply {
                        // Each entry is read straight through VipCreditHistory.createFromParcel,
                        // which consumes exactly the values its writeToParcel wrote.
                        repeat(len) { add(VipCreditHistory.createFromParcel(parcel)) }
                    }
                }
            )

        override fun newArray(size: Int): Array<VipCreditHistoryResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(vipCreditBalance)
            writeString(vipCreditBalanceLabel)
            writeString(vipCreditImage)
            // For example, a list of two entries writes 1, then 2, then the two entries one after
            // the other.
            vipCreditHistoryList?.let {
                writeInt(1)
                writeInt(it.size)
                // Entries are written inline without a class name, so the reader has to call
                // VipCreditHistory.createFromParcel directly rather than a generic Parcelable
                // read.
                it.forEach { obj -> obj.writeToParcel(this, flags) }
            } ?: writeInt(0)
        }
    }
}

/*
 * Holds a title and an optional list of CashPayouts, parsed from JSON by Moshi and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel form one format
 * and must stay in step. The order is the title, then a presence flag, then the list size, then
 * each item written by CashPayouts itself.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep
data class QuickRedeemCashPayouts(
    @Json(name = "title")
    var title: String?=null,
    @Json(name = "cashPayouts")
    var cashPayouts: List<CashPayouts>? = null,
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        val payoutsList = cashPayouts
        // A leading flag tells whether the list is present, followed by its size and items.
        if (payoutsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(payoutsList.size)
            for (payouts in payoutsList) {
                payouts.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickRedeemCashPayouts> {
        override fun createFromParcel(parcel: Parcel): QuickRedeemCashPayouts {
            val title = parcel.readString()
            val cashPayouts: ArrayList<CashPayouts>?
            if (parcel.readInt() == 0) {
                cashPayouts = null
            } else {
                val size = parcel.readInt()
                cashPayouts = ArrayList(size)
                var index = 0
                while (index != size) {
                    cashPayouts.add(CashPayouts.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            return QuickRedeemCashPayouts(title, cashPayouts)
        }

        override fun newArray(size: Int): Array<QuickRedeemCashPayouts?> {
            return arrayOfNulls(size)
        }
    }
}

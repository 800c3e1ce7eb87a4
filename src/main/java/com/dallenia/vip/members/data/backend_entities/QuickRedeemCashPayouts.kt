/*
 * Carries a payout title and an optional list of CashPayouts, and is Parcelable so instances can
 * travel inside Android Parcels. writeToParcel writes the title first. It then writes 0 for a null
 * list, or 1, the size and each element. The private Parcel constructor reads the same sequence
 * back, and CREATOR calls it. Neither Parcel step stores field names, so the read order and the
 * write order must always change together.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class QuickRedeemCashPayouts(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "cashPayouts")
    var cashPayouts: List<CashPayouts>? = null

) : Parcelable {
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        cashPayouts = if (parcel.readInt() != 0) {
            parcel.readInt().let { size ->
                ArrayList<CashPayouts>(size).apply {
                    repeat(size) {
                        add(CashPayouts.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        } else {
            null
        }
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (cashPayouts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cashPayouts!!.size)
            cashPayouts!!.forEach {
                // Each element is written inline through its own writeToParcel and read back by
                // CashPayouts.CREATOR, so those two must also stay in step.
                it.writeToParcel(parcel, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickRedeemCashPayouts> = object : Parcelable.Creator<QuickRedeemCashPayouts> {
            override fun createFromParcel(parcel: Parcel): QuickRedeemCashPayouts {
                return QuickRedeemCashPayouts(parcel)
            }

            override fun newArray(size: Int): Array<QuickRedeemCashPayouts?> {
                return arrayOfNulls(size)
            }
        }
    }
}

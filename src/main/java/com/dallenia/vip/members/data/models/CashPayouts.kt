/*
 * Carries the figures of one cash payout, a currency code, an integer amount, several display
 * strings and a credit conversion rate, for Moshi JSON reading and Android parceling. Every
 * constructor parameter has a default, so keys missing from JSON end up as null strings, an amount
 * of -1 and a conversion of 0f. The parcel must be read back in the exact order and types in which
 * writeToParcel writes it.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CashPayouts constructor(
    @Json(name = "currencyCode")
    var currencyCode: String? = null,

    @Json(name = "amount")
    var amount: Int = -1,

    @Json(name = "cashPayoutAmount")
    var cashPayoutAmount: String? = null,

    @Json(name = "cashPayout")
    var cashPayout: String? = null,

    @Json(name = "spendCredits")
    var spendCredits: String? = null,

    @Json(name = "vipCreditImage")
    var vipCreditImage: String? = null,

    @Json(name = "vipCreditConversion")
    var vipCreditConversion: Float = 0f
) : Parcelable {

    /**
     * Order and types are positional: one string, one int, four strings, one float;
     * createFromParcel must read them identically.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeInt(amount)
        out.writeString(cashPayoutAmount)
        out.writeString(cashPayout)
        out.writeString(spendCredits)
        out.writeString(vipCreditImage)
        out.writeFloat(vipCreditConversion)
    }

    /**
     * Zero means no file descriptors or other special objects are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashPayouts> {
        /**
         * The readInt and readFloat calls sit at the same positions as writeInt and writeFloat; a
         * type mismatch would shift every later read.
         */
        override fun createFromParcel(parcel: Parcel): CashPayouts {
            return CashPayouts(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<CashPayouts?> {
            return arrayOfNulls(size)
        }
    }
}

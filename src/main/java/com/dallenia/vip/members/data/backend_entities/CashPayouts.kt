/*
 * Holds one cash payout entry, with Moshi reading each property from the JSON key of the same
 * name, and lets it pass between Android components as a Parcelable. writeToParcel and
 * PayoutsCreator.createFromParcel must agree field for field on order and type, because a Parcel
 * stores no names.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * The defaults of -1 for amount and 0f for vipCreditConversion are used whenever the constructor
 * is called without those arguments.
 */
@Keep
data class CashPayouts(
    @Json(name = "currencyCode")var currencyCode:String? = null,
    @Json(name = "amount")var amount:Int = -1,
    @Json(name = "cashPayoutAmount")var cashPayoutAmount:String? = null,
    @Json(name = "cashPayout")var cashPayout:String? = null,
    @Json(name = "spendCredits")var spendCredits:String? = null,
    @Json(name = "vipCreditImage")var vipCreditImage:String? = null,
    @Json(name = "vipCreditConversion")var vipCreditConversion:Float = 0f
) :Parcelable{

    class PayoutsCreator : Parcelable.Creator<CashPayouts> {
        override fun createFromParcel(parcel: Parcel) = CashPayouts(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readFloat()
        )
        override fun newArray(size: Int): Array<CashPayouts?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashPayouts> = PayoutsCreator()
    }

    /**
     * Writes the seven fields in constructor order. A new field must go at the same position here
     * and in createFromParcel, or every later read gets the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeInt(amount)
        parcel.writeString(cashPayoutAmount)
        parcel.writeString(cashPayout)
        parcel.writeString(spendCredits)
        parcel.writeString(vipCreditImage)
        parcel.writeFloat(vipCreditConversion)
    }

    override fun describeContents(): Int {
        return 0
    }
}

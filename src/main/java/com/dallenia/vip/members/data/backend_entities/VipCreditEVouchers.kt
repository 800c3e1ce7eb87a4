/*
 * Holds a titled list of e-vouchers mapped from JSON and parcels it: the title, then a presence
 * flag, then the count and each voucher, using the EVouchers type's own parcel code.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class VipCreditEVouchers(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "eVouchers")
    var eVouchers: List<EVouchers>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        val vouchers = eVouchers
        // Flag 0 marks a null list, and flag 1 is followed by the size. Two vouchers give 1, 2,
        // then each voucher's fields, and an empty list gives 1, 0.
        if (vouchers == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(vouchers.size)
            vouchers.forEach { it.writeToParcel(dest, 0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipCreditEVouchers> =
            object : Parcelable.Creator<VipCreditEVouchers> {
                override fun createFromParcel(source: Parcel): VipCreditEVouchers =
                    VipCreditEVouchers(
                        source.readString(),
                        (source.readInt() != 0).let { hasValue ->
                            if (hasValue) (0 until source.readInt()).map {
                                EVouchers.CREATOR.createFromParcel(source) as EVouchers
                            }
                            else null
                        }
                    )

                override fun newArray(size: Int): Array<VipCreditEVouchers?> = arrayOfNulls(size)
            }
    }
}

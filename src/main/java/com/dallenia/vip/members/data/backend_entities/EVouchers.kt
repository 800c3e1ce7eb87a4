/*
 * Holds one voucher record mapped from JSON keys by Moshi @Json names, and passes it between
 * Android components as a Parcelable through a hand-written write and read pair. writeToParcel and
 * the creator must stay in lockstep: values are written in a fixed sequence of types and read back
 * positionally into the constructor. Both therefore follow the constructor's parameter order. Int
 * fields default to -1, except isDisabled, which defaults to 0.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EVouchers(
    @Json(name = "id")
    var id: Int = -1,
    @Json(name = "providerName")
    var providerName: String? = null,
    @Json(name = "providerLogo")
    var providerLogo: String? = null,
    @Json(name = "providerSubcategoryName")
    var providerSubcategoryName: String? = null,
    @Json(name = "code")
    var code: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "benefit")
    var benefit: String? = null,
    @Json(name = "status")
    var status: Int = -1,
    @Json(name = "disabled")
    var isDisabled: Int = 0,
    @Json(name = "startDate")
    var startDate: String? = null,
    @Json(name = "endDate")
    var endDate: String? = null,
    @Json(name = "leftCount")
    var leftCount: String? = null,
    @Json(name = "vipCreditImage")
    var vipCreditImage: String? = null,
    @Json(name = "spendCredits")
    var spendCredits: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "equivalentCredits")
    var equivalentCredits: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence is one Int, six Strings from providerName to benefit, two Ints for status and
     * isDisabled, six Strings from startDate to description, then one Int. Adding or moving a
     * field means changing this method, the reads in the creator and the constructor order
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(providerName)
        dest.writeString(providerLogo)
        dest.writeString(providerSubcategoryName)
        dest.writeString(code)
        dest.writeString(type)
        dest.writeString(benefit)
        dest.writeInt(status)
        dest.writeInt(isDisabled)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(leftCount)
        dest.writeString(vipCreditImage)
        dest.writeString(spendCredits)
        dest.writeString(description)
        dest.writeInt(equivalentCredits)
    }

    class EVouchersCreator : Parcelable.Creator<EVouchers> {
        override fun createFromParcel(
            source: Parcel
        ): EVouchers {
            // Arguments are positional, so each read must match the type and position of the write
            // that produced it.
            return EVouchers(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt()
            )
        }

        override fun newArray(
            size: Int
        ): Array<EVouchers?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EVouchers> = EVouchersCreator()
    }
}

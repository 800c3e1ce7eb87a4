/*
 * Holds the result of redeeming an e-voucher, filled from JSON through Moshi's @Json keys, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel writes the ten
 * nullable strings in constructor order. CREATOR.createFromParcel reads them back by position in
 * that same order, so adding, removing or reordering a property means changing both lists
 * together.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class VipEVoucherRedeemResponse(
    @Json(name = "successImage")
    var redeemCreditSuccessImg: String? = null,
    @Json(name = "redeemCreditSuccess")
    var successTitle:String? = null,
    @Json(name = "benefit")
    var benefit:String? = null,
    @Json(name = "code")
    var code:String? = null,
    @Json(name = "termsTitle")
    var termsTitle:String? = null,

    @Json(name = "eVoucherName")
    var eVoucherName:String? = null,
    @Json(name = "eVoucherProviderLogo")
    var eVoucherProviderLogo:String?=null,
    @Json(name = "description")
    var description:String? = null,
    @Json(name = "copyCta")
    var copyCta:String?=null,
    @Json(name ="shareCta")
    var shareCtaLbl:String? = null

    ) : Parcelable {

    /**
     * Null fields are written as null strings, so an absent value comes back as null rather than
     * an empty string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redeemCreditSuccessImg)
        parcel.writeString(successTitle)
        parcel.writeString(benefit)
        parcel.writeString(code)
        parcel.writeString(termsTitle)
        parcel.writeString(eVoucherName)
        parcel.writeString(eVoucherProviderLogo)
        parcel.writeString(description)
        parcel.writeString(copyCta)
        parcel.writeString(shareCtaLbl)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipEVoucherRedeemResponse> {
        /**
         * Reads are positional: the first readString fills redeemCreditSuccessImg and the tenth
         * fills shareCtaLbl. One skipped or extra write would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): VipEVoucherRedeemResponse {
            return VipEVoucherRedeemResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VipEVoucherRedeemResponse?> {
            return arrayOfNulls(size)
        }
    }

}

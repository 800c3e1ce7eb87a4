/*
 * Holds the sixteen nullable text values of a VIP e-voucher as one object that Moshi can read from
 * JSON and Android can pass between components in a Parcel. Parceling is written by hand.
 * writeToParcel writes each property in declaration order, and ParcelCreator rebuilds the object
 * by reading the same number of strings positionally into the constructor, so the two lists must
 * stay in the same order. The platform looks up the companion's static CREATOR field to unparcel
 * the object.
 */
package com.dallenia.vip.members.data.models.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
@Keep
data class VipEvoucherDetails(
    var redeemCreditSuccessImg: String? = null,
    var eVoucherImage: String? = null,
    var title: String? = null,
    var successTitle: String? = null,
    var confirmRedeemCta: String? = null,
    var shareCtaLbl: String? = null,
    var benefit: String? = null,
    var code: String? = null,
    var termsTitle: String? = null,
    var eVoucherName: String? = null,
    var eVoucherProviderLogo: String? = null,
    var description: String? = null,
    var copyCta: String? = null,
    var redeemedOn: String?= null,
    var endDate: String?= null,
    val codeType: String? = null
) :Parcelable{

    /**
     * writeString accepts null, so absent values survive the round trip. A new property must be
     * added here and in createFromParcel at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redeemCreditSuccessImg)
        out.writeString(eVoucherImage)
        out.writeString(title)
        out.writeString(successTitle)
        out.writeString(confirmRedeemCta)
        out.writeString(shareCtaLbl)
        out.writeString(benefit)
        out.writeString(code)
        out.writeString(termsTitle)
        out.writeString(eVoucherName)
        out.writeString(eVoucherProviderLogo)
        out.writeString(description)
        out.writeString(copyCta)
        out.writeString(redeemedOn)
        out.writeString(endDate)
        out.writeString(codeType)
    }

    class ParcelCreator:Parcelable.Creator<VipEvoucherDetails>{
        override fun createFromParcel(parcel: Parcel): VipEvoucherDetails {
            // The arguments are positional: the first read fills redeemCreditSuccessImg and the
            // sixteenth fills codeType, in the same order that writeToParcel writes them.
            return VipEvoucherDetails(parcel.readString(), parcel.readString(),parcel.readString()
    ,parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
        parcel.readString(),parcel.readString(), parcel.readString(),parcel.readString(),parcel.readString(),
        parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<VipEvoucherDetails?> {
            return arrayOfNulls(size)
        }

    }
    override fun describeContents(): Int = 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipEvoucherDetails> = ParcelCreator()
    }

}

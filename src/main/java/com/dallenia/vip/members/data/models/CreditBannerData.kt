/*
 * Holds the fields of a credit banner, filled from the JSON keys named in the @Json annotations
 * and passed between Android components as a Parcelable. The six fields are written to a Parcel
 * and read back by the CREATOR companion in one fixed order, so both sides must change together.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreditBannerData(
    @Json(name = "user_type") var userType: String = "",
    @Json(name = "title") var title: String = "",
    @Json(name = "desc") var desc: String = "",
    @Json(name = "pointImage") var pointImage: String? = null,
    @Json(name = "vipCreditBalance") var vipCreditBalance: Int = 0,
    @Json(name = "vipCreditBalanceLabel") var vipCreditBalanceLabel: String? = null,
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Writes the fields in declaration order, which is the order createFromParcel reads them in.
     * The non-null strings written here are what let its !! reads succeed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.run {
            writeString(userType)
            writeString(title)
            writeString(desc)
            writeString(pointImage)
            writeInt(vipCreditBalance!!)
            writeString(vipCreditBalanceLabel)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditBannerData> {
        override fun createFromParcel(parcel: Parcel): CreditBannerData {
            return CreditBannerData(
                userType = parcel.readString()!!,
                title = parcel.readString()!!,
                desc = parcel.readString()!!,
                pointImage = parcel.readString(),
                vipCreditBalance = parcel.readInt(),
                vipCreditBalanceLabel = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreditBannerData?> {
            return arrayOfNulls(size)
        }
    }
}

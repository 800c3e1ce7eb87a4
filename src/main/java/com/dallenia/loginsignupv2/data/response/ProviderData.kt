/*
 * Holds three non-null strings that Moshi can map to and from JSON and that Android can carry
 * through a Parcel. writeToParcel writes email, phone and verification in that order, and Creator
 * reads them back in the same order; changing one side alone would swap values.
 */
package com.dallenia.loginsignupv2.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProviderData(
    val email: String,
    val phone: String,
    val verification: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(verification)
    }

    class Creator : Parcelable.Creator<ProviderData> {
        /**
         * Each !! throws if readString returns null, which data written by writeToParcel cannot
         * produce because all three properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): ProviderData {
            return ProviderData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProviderData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderData> = Creator()
    }
}

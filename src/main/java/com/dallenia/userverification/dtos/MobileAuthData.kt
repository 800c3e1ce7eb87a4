/*
 * Carries a mobile number with its country code and ISD code between Android components as a
 * Parcelable, writing and reading the three strings in the same order.
 */
package com.dallenia.userverification.dtos

import android.os.Parcel
import android.os.Parcelable

data class MobileAuthData(
        val mobile:String,
        val countryCode:String,
        val isdCode:String
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(countryCode)
        parcel.writeString(isdCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow writeToParcel's order. Each readString result is asserted non-null, so a
     * parcel holding a null string at those positions throws.
     */
    companion object CREATOR : Parcelable.Creator<MobileAuthData> {
        override fun createFromParcel(parcel: Parcel): MobileAuthData {
            return MobileAuthData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MobileAuthData?> {
            return arrayOfNulls(size)
        }
    }

}

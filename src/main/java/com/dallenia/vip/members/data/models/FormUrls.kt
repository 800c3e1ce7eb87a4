/*
 * Holds a single sign-up form address, read from the JSON key vip_signup_form and defaulting to an
 * empty string, and passes it between Android components as a Parcel; writeToParcel and
 * createFromParcel both handle just this one string.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FormUrls(
    @Json(name = "vip_signup_form")
    val vipSignUpForm: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vipSignUpForm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormUrls> {
        override fun createFromParcel(parcel: Parcel): FormUrls {
            // The non-null assertion throws if the parcel holds a null string at this position.
            return FormUrls(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FormUrls?> {
            return arrayOfNulls(size)
        }
    }
}

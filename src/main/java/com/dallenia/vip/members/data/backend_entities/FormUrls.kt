/*
 * Carries one registration form URL and flattens it to a Parcel by hand, writing and reading a
 * single string in the same order.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class FormUrls(
        @Json(name = "vip_panel_registration_form_url")
        val vipRegistrationForm: String = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vipRegistrationForm)
    }

    companion object CREATOR : Parcelable.Creator<FormUrls> {
        override fun createFromParcel(parcel: Parcel): FormUrls {
            // The non-null assertion relies on writeToParcel always writing the non-null property.
            return FormUrls(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FormUrls?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the result of an email check: a nullable count, read by Moshi from "email_count", and a
 * nullable email. It can also travel through an Android Parcel, which carries no field names, so
 * writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.dallenia.onboardingx.data.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CheckEmailResponse(
    @Json(name = "email_count")
    var emailCount: Int? = null,

    var email: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the nullable count follows
        val emailCount = emailCount
        // For a count of 3 the parcel gets the ints 1 and 3, and for null it gets only 0, so the
        // reader must check the flag before it reads a count.
        if (emailCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(emailCount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckEmailResponse> {
        override fun createFromParcel(parcel: Parcel): CheckEmailResponse {
            // Kotlin evaluates arguments left to right, so the flag, the optional count and then
            // the email are read in the order they were written.
            return CheckEmailResponse(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckEmailResponse?> {
            return arrayOfNulls(size)
        }
    }

}

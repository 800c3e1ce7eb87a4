/*
 * Holds a call-to-action label and background color read from JSON and passed between Android
 * components as a Parcelable. Both fields are nullable and are written and read in the same order,
 * so a null survives the parcel round trip.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CtaDetails(
    @Json(name = "ctaLabel") var ctaLabel: String? = "",
    @Json(name = "ctaBgColor") var ctaBgColor: String? = ""
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.run {
            writeString(ctaLabel)
            writeString(ctaBgColor)
        }
    }

    companion object CREATOR : Parcelable.Creator<CtaDetails> {
        /**
         * Both reads keep the value as it is, with no null check, which matches the nullable
         * fields.
         */
        override fun createFromParcel(parcel: Parcel): CtaDetails {
            return CtaDetails(
                ctaLabel = parcel.readString(),
                ctaBgColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CtaDetails?> {
            return arrayOfNulls(size)
        }
    }
}

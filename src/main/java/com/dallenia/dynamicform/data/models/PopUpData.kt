/*
 * Holds the four optional text fields of a pop-up, read from the JSON keys title, desc, image and
 * cta_text, and lets it be passed between Android components through a Parcel.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PopUpData(
    @Json(name = "title")
    val title: String?,

    @Json(name = "desc")
    val desc: String?,

    @Json(name = "image")
    val image: String?,

    @Json(name = "cta_text")
    val ctaText: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in the same order that createFromParcel reads them, so changing the order
     * on one side only would put values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(image)
        dest.writeString(ctaText)

    }

    companion object CREATOR : Parcelable.Creator<PopUpData> {
        override fun createFromParcel(parcel: Parcel): PopUpData {
            return PopUpData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PopUpData?> {
            return arrayOfNulls(size)
        }
    }
}

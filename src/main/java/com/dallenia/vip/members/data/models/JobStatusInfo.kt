/*
 * Carries a status label: its text, an optional note and image, and its color and background color
 * strings. These come from the JSON keys text, note, image, color and bg_color, and travel between
 * Android components as a Parcel. Writing and reading the parcel follow the same five-field order.
 * text, color and bgColor default to empty strings, while note and image may be null.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class JobStatusInfo(
    @Json(name = "text")
    var text: String = "",

    @Json(name = "note")
    var note: String? = null,

    @Json(name = "image")
    var image: String? = null,

    @Json(name = "color")
    var color: String = "",

    @Json(name = "bg_color")
    var bgColor: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(note)
        parcel.writeString(image)
        parcel.writeString(color)
        parcel.writeString(bgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobStatusInfo> {
        override fun createFromParcel(parcel: Parcel): JobStatusInfo {
            // note and image are read without an assertion, so their nulls survive the round trip;
            // text, color and bgColor throw if the parcel holds null for them.
            return JobStatusInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JobStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A text pair that is parsed from JSON and can also be passed through a Parcel.
 */
package com.dallenia.community.data.dtos.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class TapMessage(
    @Json(name = "text") val text: String? = null,
    @Json(name = "information_text") val informationText: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as text, then informationText, and createFromParcel reads them in the
     * same order, so both methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        parcel.writeString(this.informationText)
    }

    /**
     * Android finds the Creator through a static CREATOR field, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<TapMessage> {
        override fun createFromParcel(parcel: Parcel): TapMessage {
            return TapMessage(
                text=parcel.readString(),
                informationText=parcel.readString())
        }

        override fun newArray(size: Int): Array<TapMessage?> {
            return arrayOfNulls(size)
        }
    }

}

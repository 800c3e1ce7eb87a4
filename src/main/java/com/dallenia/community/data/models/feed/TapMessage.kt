/*
 * Holds a tap message's text and information text, which can be read from JSON via Moshi and
 * passed between Android components as a Parcelable.
 */
package com.dallenia.community.data.models.feed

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
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TapMessage> = object : Parcelable.Creator<TapMessage> {
            override fun createFromParcel(source: Parcel): TapMessage {
                // Reads the two strings in the same order that writeToParcel writes them; changing
                // one order without the other swaps the fields.
                return TapMessage(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<TapMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(informationText)
    }
}

/*
 * Holds an optional square thumbnail string from the JSON key "square_thumb", defaulting to null.
 * It is passed between Android components as a Parcelable holding one string.
 */
package com.dallenia.articles.data.business_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Thumbnail(
        @Json(name = "square_thumb") var squareThumb:String?=null
):Parcelable{
    companion object CREATOR : Parcelable.Creator<Thumbnail> {
        override fun createFromParcel(parcel: Parcel): Thumbnail {
            return Thumbnail(parcel)
        }

        override fun newArray(size: Int): Array<Thumbnail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back the single string written by writeToParcel, so a null thumbnail stays null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(squareThumb)
    }

    override fun describeContents(): Int {
        return 0
    }
}

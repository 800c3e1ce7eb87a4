/*
 * Describes one grid card with a title, an image and a card size, read from the JSON keys title,
 * image and card_size, and passes it between Android components as a Parcel. Only the title has a
 * default. writeToParcel writes the fields in declaration order, and createFromParcel reads them
 * back in that same order, so the two must change together.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class JobGridInfo(
    @Json(name = "title")
    var gridTitle: String = "",
    @Json(name = "image")
    var gridImage: String,
    @Json(name = "card_size")
    var gridCardSize: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gridTitle)
        parcel.writeString(gridImage)
        parcel.writeInt(gridCardSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobGridInfo> {
        override fun createFromParcel(parcel: Parcel): JobGridInfo {
            // The string assertions throw if the parcel holds null for the title or image.
            return JobGridInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<JobGridInfo?> {
            return arrayOfNulls(size)
        }
    }
}

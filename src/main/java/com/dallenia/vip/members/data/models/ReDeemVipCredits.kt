/*
 * Holds a title and an image string, both defaulting to empty, read from JSON by Moshi and passed
 * between Android components as a Parcelable.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReDeemVipCredits(
    @Json(name = "title")
    var title: String = "",
    @Json(name = "image")
    var image: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReDeemVipCredits> {
        override fun createFromParcel(parcel: Parcel): ReDeemVipCredits {
            // Reads the two strings in the order writeToParcel wrote them; both fields are
            // non-null, so the !! holds for parcels made by writeToParcel.
            return ReDeemVipCredits(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReDeemVipCredits?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A parcelable title and image pair read from the JSON keys "title" and "image". writeToParcel and
 * createFromParcel must handle the two strings in the same order, title first.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ReDeemVipCredits(@Json(name = "title") var title: String = "",
                            @Json(name = "image") var image: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReDeemVipCredits> {
        override fun createFromParcel(parcel: Parcel): ReDeemVipCredits {
            // The !! cannot fail for parcels written by writeToParcel, because both fields are
            // non-null strings.
            return ReDeemVipCredits(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReDeemVipCredits?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds three optional strings, type, title and image, that Moshi reads from JSON and that Android
 * can pass as a Parcelable. The parcel holds the three strings in field order, written by
 * writeToParcel and read back by CREATOR in the same sequence, so both sides must change together.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProfileInCompleteDataItem(

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "image")
    var image: String? = null,

    ) : Parcelable {

    /**
     * The order of these writes is the parcel layout that createFromParcel reads back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileInCompleteDataItem> = object :
            Parcelable.Creator<ProfileInCompleteDataItem> {
            // Reads the strings in the order they were written. A null that was written comes back
            // as null.
            override fun createFromParcel(parcel: Parcel): ProfileInCompleteDataItem {
                return ProfileInCompleteDataItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProfileInCompleteDataItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds one entry with a type, title and image, all nullable strings. Moshi reads and writes them
 * under JSON keys of the same names, and the class can be passed between Android components as a
 * Parcelable.
 */
package com.dallenia.community.data.models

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
    var image: String? = null
) : Parcelable {
    /**
     * Writes the three strings in the fixed order type, title, image. createFromParcel reads them
     * back by position, so both methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        writeString(title)
        writeString(image)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfileInCompleteDataItem> {
        override fun createFromParcel(parcel: Parcel): ProfileInCompleteDataItem = with(parcel) {
            ProfileInCompleteDataItem(
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<ProfileInCompleteDataItem?> = arrayOfNulls(size)
    }
}

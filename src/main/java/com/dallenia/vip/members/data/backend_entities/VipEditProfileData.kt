/*
 * Holds one profile entry parsed from JSON and makes it Parcelable, with every field defaulting to
 * an empty string. The four strings are written and read in the same order: type, title, subTitle,
 * image.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class VipEditProfileData(
    @Json(name = "type")
    var type: String = "",
    @Json(name = "title")
    var title:String = "",
    @Json(name = "subTitle")
    var subTitle:String = "",
    @Json(name = "image")
    var image:String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipEditProfileData> {
        override fun createFromParcel(parcel: Parcel): VipEditProfileData {
            // Each read is asserted non-null with !!, so a null string read from the parcel throws
            // NullPointerException instead of filling a field.
            return VipEditProfileData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<VipEditProfileData?> {
            return arrayOfNulls(size)
        }
    }

}

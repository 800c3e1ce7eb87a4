/*
 * Holds one profile entry made of four strings: title, subtitle, target URL and image. Moshi reads
 * and writes it through a generated adapter, and Android can pass it between components as a
 * Parcelable. Parcel reads are positional, so writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VipEditProfileData(
    @Json(name = "title")
    var title: String = "",
    @Json(name = "subTitle")
    var subTitle: String = "",
    @Json(name = "targetUrl")
    var targetUrl: String = "",
    @Json(name = "image")
    var image: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(targetUrl)
        parcel.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<VipEditProfileData> {
        /**
         * Reads the four strings back in exactly the order writeToParcel wrote them; swapping any
         * two reads would silently swap those field values.
         */
        override fun createFromParcel(parcel: Parcel): VipEditProfileData {
            return VipEditProfileData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VipEditProfileData?> {
            return arrayOfNulls(size)
        }
    }
}

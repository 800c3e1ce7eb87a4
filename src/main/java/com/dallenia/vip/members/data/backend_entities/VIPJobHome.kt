/*
 * Holds one home-screen job entry that Moshi decodes from JSON using the @Json field names, and
 * lets it be passed as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same
 * order: four strings, a boolean as an int, then each optional JobStatusInfo preceded by a 1/0
 * presence flag.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class VIPJobHome(
    @Json(name = "type") var type: String = "",
    @Json(name = "title") var title: String = "",
    @Json(name = "subTitle") var subTitle: String = "",
    @Json(name = "image") var image: String? = null,
    @Json(name = "status") var status: Boolean = false,
    @Json(name = "status_info") var statusInfo: JobStatusInfo? = null,
    @Json(name = "btn_info") var btnInfo: JobStatusInfo? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type)
        parcel.writeString(this.title)
        parcel.writeString(this.subTitle)
        parcel.writeString(this.image)
        // The boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (this.status) 1 else 0)
        // A null object writes nothing of its own, so this flag tells the reader whether a
        // JobStatusInfo record follows.
        if (this.statusInfo != null) {
            parcel.writeInt(1)
            this.statusInfo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (this.btnInfo != null) {
            parcel.writeInt(1)
            this.btnInfo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VIPJobHome> {
        override fun createFromParcel(parcel: Parcel): VIPJobHome {
            return VIPJobHome(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) JobStatusInfo.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) JobStatusInfo.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<VIPJobHome?> {
            return arrayOfNulls(size)
        }
    }
}

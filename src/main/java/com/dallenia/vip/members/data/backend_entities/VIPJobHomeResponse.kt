/*
 * Wraps a JSON "data" array of VIPJobHome entries. It parcels the array as a presence flag, then a
 * count, then each entry through VIPJobHome's own writeToParcel. createFromParcel reads the same
 * sequence back, so a null list comes back as null and an empty list as an empty one.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class VIPJobHomeResponse(
    @Json(name = "data") var data: List<VIPJobHome>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.data != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.data!!.size)
            this.data!!.forEach { item ->
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VIPJobHomeResponse> {
        override fun createFromParcel(parcel: Parcel): VIPJobHomeResponse {
            return VIPJobHomeResponse(
                if (parcel.readInt() != 0) {
                    // For example, the ints 1 and 2 mean a list of two entries, and the loop reads
                    // them as two consecutive VIPJobHome records.
                    val size = parcel.readInt()
                    val tmpVideo = ArrayList<VIPJobHome>(size)
                    var counter = size
                    while (counter != 0) {
                        tmpVideo.add(VIPJobHome.createFromParcel(parcel))
                        counter--
                    }
                    tmpVideo
                } else {
                    null
                }

            )
        }

        override fun newArray(size: Int): Array<VIPJobHomeResponse?> {
            return arrayOfNulls(size)
        }
    }
}

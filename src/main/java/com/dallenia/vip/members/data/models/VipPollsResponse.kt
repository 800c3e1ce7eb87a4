/*
 * Wraps the list of VipPolls found under the JSON key list and makes it Parcelable. A leading int
 * flag separates a null list (0) from a present one (1). A present list is followed by its size
 * and then each entry as written by VipPolls.writeToParcel. createFromParcel reads back that same
 * sequence.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VipPollsResponse(
    @Json(name = "list") var pollList: List<VipPolls>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = pollList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 and then 0, so it comes back as an empty list rather than
            // null.
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipPollsResponse> = VipPollsResponseCreator()
    }

    class VipPollsResponseCreator : Parcelable.Creator<VipPollsResponse> {
        override fun createFromParcel(parcel: Parcel): VipPollsResponse {
            val list: MutableList<VipPolls>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList<VipPolls>(size)
                repeat(size) {
                    // VipPolls.CREATOR reads exactly the fields that VipPolls.writeToParcel wrote,
                    // leaving the parcel at the start of the next entry.
                    list.add(VipPolls.CREATOR.createFromParcel(parcel))
                }
            }
            return VipPollsResponse(
                list,
            )

        }

        override fun newArray(size: Int): Array<VipPollsResponse?> {
            return arrayOfNulls(size)
        }

    }


}

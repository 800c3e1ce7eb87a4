/*
 * Holds the VIP poll summary, with a Moshi key mapping on each property, and makes it Parcelable
 * by hand. writeToParcel and Creator.createFromParcel must handle the fields in the same order:
 * totalPolls, completedPolls, paymentType, paymentValue, then the list.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.models.feed.PollFeed

@Keep
@JsonClass(generateAdapter = true)
data class VipPollDetailResponse(
    @Json(name = "totalPolls")
    var totalPolls: Int = 0,
    @Json(name = "completedPolls")
    var completedPolls: Int = 0,
    @Json(name = "payment_type")
    var paymentType: String? = null,
    @Json(name = "payment_value")
    var paymentValue: Int = -1,
    @Json(name = "polls")
   var pollList: List<PollFeed>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalPolls)
        parcel.writeInt(completedPolls)
        parcel.writeString(paymentType)
        parcel.writeInt(paymentValue)
        // The list is written as a presence flag (0 for null, 1 otherwise), then its size, then
        // each poll through writeValue. An empty list writes 1 and a size of 0, so it reads back
        // as empty, not null.
        if (pollList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pollList!!.size)
            for (poll in pollList!!) {
                parcel.writeValue(poll)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipPollDetailResponse> = Creator()
    }

    class Creator : Parcelable.Creator<VipPollDetailResponse> {
        override fun createFromParcel(parcel: Parcel): VipPollDetailResponse {
            val totalPolls = parcel.readInt()
            val completedPolls = parcel.readInt()
            val paymentType = parcel.readString()
            val paymentValue = parcel.readInt()
            // A leading 0 marks a null list; otherwise the size follows
            val pollList = if (parcel.readInt() == 0) {
                null
            } else {
                val pollListSize = parcel.readInt()
                // Elements are read with this class's class loader. The cast to List<PollFeed> is
                // unchecked, so a wrong element type only shows up when an item is used.
                val list = ArrayList<Any?>(pollListSize)
                for (i in 0 until pollListSize) {
                    list.add(parcel.readValue(VipPollDetailResponse::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as List<PollFeed>
            }
            return VipPollDetailResponse(
                totalPolls,
                completedPolls,
                paymentType,
                paymentValue,
                pollList
            )
        }

        override fun newArray(size: Int): Array<VipPollDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}

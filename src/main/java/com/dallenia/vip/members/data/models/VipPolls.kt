/*
 * Holds one poll entry read from JSON by Moshi and lets it pass between Android components as a
 * Parcelable. The @Json names map the wire keys paymentTypeImage and paymentString onto pointImage
 * and points. A parcel carries only a sequence of values, so writeToParcel and
 * VipPollsCreator.createFromParcel must handle the fourteen properties in the same order with the
 * same types.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VipPolls(
    @Json(name = "id") var id: String = "-1",
    @Json(name = "title") var title: String? = "",
    @Json(name = "isBlur") var isBlur: Boolean = false,
    @Json(name = "jobName") var jobName: String? = "",
    @Json(name = "category") var category: String? = "",
    @Json(name = "status") var status: Int = 0,

    @Json(name = "pollId") var pollId: String? = "",
    @Json(name = "pollImage") var pollImage: String? = "",
    @Json(name = "ctaLabel") var ctaLabel: String? = "",

    @Json(name = "paymentTypeImage") var pointImage : String? = "",
    @Json(name = "paymentString") var points : String? = "",
    @Json(name = "responses") var responses : String? = "",
    @Json(name = "totalPolls") var totalPolls : Int = 0,
    @Json(name = "completedPolls") var completedPolls : Int = 0

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a write here without the same change in createFromParcel
     * shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // isBlur is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isBlur) 1 else 0)
        parcel.writeString(jobName)
        parcel.writeString(category)
        parcel.writeInt(status)
        parcel.writeString(pollId)
        parcel.writeString(pollImage)
        parcel.writeString(ctaLabel)
        parcel.writeString(pointImage)
        parcel.writeString(points)
        parcel.writeString(responses)
        parcel.writeInt(totalPolls)
        parcel.writeInt(completedPolls)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VipPolls> = VipPollsCreator()
    }

    class VipPollsCreator : Parcelable.Creator<VipPolls> {
        override fun createFromParcel(parcel: Parcel): VipPolls {
            // Values are read positionally into the constructor. id is declared non-null, so its
            // string is asserted with !!, while the other strings may come back null.
            return VipPolls(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )

        }

        override fun newArray(size: Int): Array<VipPolls?> {
            return arrayOfNulls(size)
        }

    }


}

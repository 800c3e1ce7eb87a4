/*
 * Holds a reward update of eight optional strings and an optional Rewards value. The
 * Moshi-generated adapter maps it to and from JSON, and it crosses Android component boundaries as
 * a Parcelable. writeToParcel writes the strings in declaration order, then an int presence flag
 * and the nested Rewards, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.dallenia.utils.network

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RewardUpdate(
        @Json(name = "title") var title: String? = null,
        @Json(name = "sub_title") var subTitle: String? = null,
        @Json(name = "type") var type: String? = null,
        @Json(name = "toast_bg_colour") var toastBgColour: String? = null,
        @Json(name = "toast_text_colour") var toastTextColour: String? = null,
        @Json(name = "toast_image") var toastImage: String? = null,
        @Json(name = "target") var target: String? = null,
        @Json(name = "target_url") var targetUrl: String? = null,
        var rewards: Rewards? = null


) : Parcelable {

        companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<RewardUpdate> = object : Parcelable.Creator<RewardUpdate> {
                        override fun createFromParcel(parcel: Parcel): RewardUpdate {
                                // Arguments are read by position in writeToParcel's order; adding
                                // or reordering a field on only one side shifts every later value.
                                return RewardUpdate(
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString(),
                                        // a leading 0 marks missing rewards
                                        if (parcel.readInt() == 0) null else Rewards.CREATOR.createFromParcel(parcel)
                                )
                        }

                        override fun newArray(size: Int): Array<RewardUpdate?> {
                                return arrayOfNulls(size)
                        }

                }
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(subTitle)
                parcel.writeString(type)
                parcel.writeString(toastBgColour)
                parcel.writeString(toastTextColour)
                parcel.writeString(toastImage)
                parcel.writeString(target)
                parcel.writeString(targetUrl)

                // Null rewards becomes a single 0; otherwise a 1 is followed inline by the Rewards
                // fields, with no length prefix.
                if (rewards == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        rewards?.writeToParcel(parcel, flags)
                }


        }


}

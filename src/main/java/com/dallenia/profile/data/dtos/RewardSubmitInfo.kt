/*
 * Carries a reward submission's title, action label, target URL and an optional list of
 * RewardSubmitInfoData items, read from JSON and passed between Android components as a
 * Parcelable. writeToParcel writes the three strings and then the list, handing each item to
 * RewardSubmitInfoData.writeToParcel. RewardSubmitInfoCreator reads the same sequence back and
 * rebuilds each item through RewardSubmitInfoData.CREATOR.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class RewardSubmitInfo (
    @Json(name = "title")
     val title: String?,
    @Json(name = "target_action_title")
     val targetActionTitle: String?,
    @Json(name = "target_url")
     val targetUrl: String?,
    @Json(name = "data")
     val rewardSubmitInfoData: List<RewardSubmitInfoData>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardSubmitInfo> = RewardSubmitInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(targetActionTitle)
        out.writeString(targetUrl)
        // A leading 0/1 flag tells whether the list is null
        if (rewardSubmitInfoData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count comes before the items so the reader knows how many to rebuild; an empty
            // list writes flag 1 and size 0, and it reads back as an empty list, not null.
            out.writeInt(rewardSubmitInfoData.size)
            for (value in rewardSubmitInfoData) {
                value.writeToParcel(out, flags)
            }
        }
    }

    class RewardSubmitInfoCreator : Parcelable.Creator<RewardSubmitInfo> {

        override fun createFromParcel(parcel: Parcel): RewardSubmitInfo {
            val title = parcel.readString()
            val targetActionTitle = parcel.readString()
            val targetUrl = parcel.readString()
            val inner: ArrayList<RewardSubmitInfoData>?
            if (parcel.readInt() == 0) {
                inner = null
            } else {
                val size = parcel.readInt()
                inner = ArrayList(size)
                for (i in 0 until size) {
                    inner.add(RewardSubmitInfoData.CREATOR.createFromParcel(parcel))
                }
            }
            return RewardSubmitInfo(title, targetActionTitle, targetUrl, inner)
        }

        override fun newArray(size: Int): Array<RewardSubmitInfo?> {
            return arrayOfNulls(size)
        }
    }
}

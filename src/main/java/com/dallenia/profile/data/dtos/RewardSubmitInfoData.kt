/*
 * Holds one icon and title pair from a RewardSubmitInfo list, mapped from JSON and parceled as two
 * strings.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class RewardSubmitInfoData(
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "title")
    val title: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardSubmitInfoData> = RewardSubmitInfoDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * RewardSubmitInfo writes these strings inline for each list item, so this order must match
     * createFromParcel, which reads icon first and then title.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(title)
    }

    class RewardSubmitInfoDataCreator : Parcelable.Creator<RewardSubmitInfoData> {

        override fun createFromParcel(parcel: Parcel): RewardSubmitInfoData {
            return RewardSubmitInfoData(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RewardSubmitInfoData?> {
            return arrayOfNulls(size)
        }
    }

}

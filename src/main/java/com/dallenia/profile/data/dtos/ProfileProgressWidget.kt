/*
 * Holds a profile progress widget read from JSON: four optional strings, a progress integer
 * defaulting to 0 and a reward-hidden flag defaulting to false. It is Parcelable so Android can
 * pass it between components, and writeToParcel and createFromParcel must handle the fields in the
 * same order because a Parcel is read back by position.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class ProfileProgressWidget(
    @Json(name = "title") val title: String?,
    @Json(name = "reward_title") val rewardTitle: String?,
    @Json(name = "reward_target_action_title") val rewardTargetActionTitle: String?,
    @Json(name = "reward_target_url") val rewardTargetUrl: String?,
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "is_reward_hidden") val isRewardHidden: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(rewardTitle)
        dest.writeString(rewardTargetActionTitle)
        dest.writeString(rewardTargetUrl)
        dest.writeInt(progress)
        // The flag is stored as an Int, 1 or 0, and createFromParcel turns any non-zero Int back
        // into true.
        dest.writeInt(if (isRewardHidden) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileProgressWidget> {
        /**
         * Reads in exactly the writeToParcel order: four strings, then progress, then the flag.
         */
        override fun createFromParcel(parcel: Parcel) = ProfileProgressWidget(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0  // Conversion from Int to Boolean
        )

        override fun newArray(size: Int): Array<ProfileProgressWidget?> {
            return arrayOfNulls(size)
        }
    }

}

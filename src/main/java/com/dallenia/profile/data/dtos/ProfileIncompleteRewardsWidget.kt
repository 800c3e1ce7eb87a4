/*
 * Carries six optional strings and an optional nested RewardSubmitInfo that Moshi reads from JSON,
 * and can be passed as a Parcelable. In the parcel, the six strings come first in field order,
 * followed by an int flag that says whether RewardSubmitInfo follows. createFromParcel reads the
 * same sequence, so the writer and reader must stay in step.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ProfileIncompleteRewardsWidget(

    @Json(name = "type")
    val type: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "image")
    val image: String?,

    @Json(name = "target_action_title")
    val targetActionTitle: String?,

    @Json(name = "target_url")
    val targetUrl: String?,

    @Json(name = "reward_submit_info")
    val rewardSubmitInfo: RewardSubmitInfo?,
) : Parcelable {

    /**
     * The six strings are read back by position, so their order here is fixed by createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeString(targetActionTitle)
        parcel.writeString(targetUrl)
        // Presence flag, then the nested object's own fields
        val rewardSubmitInfo = this.rewardSubmitInfo
        // The flag is needed because the nested object writes only its own fields. The reader
        // checks the flag to know whether those fields are present.
        if (rewardSubmitInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields are written inline with no class name, so the reader must call
            // RewardSubmitInfo.CREATOR directly, as createFromParcel does.
            rewardSubmitInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileIncompleteRewardsWidget> =
            object : Parcelable.Creator<ProfileIncompleteRewardsWidget> {
                // Reads the six strings, then the flag. A 0 flag gives null, and any other value
                // reads a nested RewardSubmitInfo from the following data.
                override fun createFromParcel(parcel: Parcel): ProfileIncompleteRewardsWidget {
                    return ProfileIncompleteRewardsWidget(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else RewardSubmitInfo.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ProfileIncompleteRewardsWidget?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

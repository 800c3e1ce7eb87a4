/*
 * Holds the dashboard payload of user info, leaderboards, profile meter, invite gang and an
 * optional section order, and moves it between Moshi JSON and Android Parcels. Parcel writing and
 * reading go field by field in one fixed order. An int flag of 1 or 0 comes before each nullable
 * leaderboard, meter and section list. The secondary constructor must read back exactly what
 * writeToParcel wrote, in the same order.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.profile.data.dtos.ParentTownUser

@JsonClass(generateAdapter = true)
@Keep
data class UserDashBoardResponse(
    @Json(name = "user_info")
    val userInfo: ParentTownUser?,
    @Json(name = "leaderboards")
    val profileLeaderBoard: ProfileLeaderBoard?,

    @Json(name = "profile_meter")
    val profileMeter: ProfileMeter?,
    @Json(name = "invite_gang")
    val inviteGang: InviteGang,
    @Json(name = "section_sequence")
    val sectionSequence: List<ProfileSectionSequence>? = null

) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. A flag of 0 gives null, and any other value
     * reads the object that follows it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UserDashBoardResponse::class.java.classLoader),
        if (parcel.readInt() != 0) {
            ProfileLeaderBoard.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            ProfileMeter.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        kotlinx.parcelize.parcelableCreator<InviteGang>().createFromParcel(parcel),
        if (parcel.readInt() != 0) {
            ArrayList<ProfileSectionSequence>().also {
                // The count is read once when the range is built, so a list written as flag 1 and
                // size 2 reads exactly two entries.
                for (i in 0 until parcel.readInt()) {
                    it.add(ProfileSectionSequence.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userInfo, flags)
        if (profileLeaderBoard != null) {
            parcel.writeInt(1)
            profileLeaderBoard.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        if (profileMeter != null) {
            parcel.writeInt(1)
            profileMeter.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        // inviteGang is non-null, so it is written with no flag and read back unconditionally.
        inviteGang.writeToParcel(parcel, 0)
        if (sectionSequence != null) {
            parcel.writeInt(1)
            parcel.writeInt(sectionSequence.size)
            sectionSequence.forEach {
                it.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserDashBoardResponse> {
        override fun createFromParcel(parcel: Parcel): UserDashBoardResponse {
            return UserDashBoardResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserDashBoardResponse?> {
            return arrayOfNulls(size)
        }
    }
}

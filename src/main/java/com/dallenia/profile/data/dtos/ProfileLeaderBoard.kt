/*
 * Carries a leaderboard title, rank and total, all kept as nullable strings, and defaults each to
 * null when built without arguments. It writes its fields to a Parcel in declaration order, and
 * ParcelCreator reads them back in that same order, so adding or reordering a property means
 * changing both.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProfileLeaderBoard(
        @Json(name = "leaderboard_title") var leaderboardTitle: String? = null,
        @Json(name = "leaderboard_rank") var leaderboardRank: String? = null,
        @Json(name = "leaderboard_total") var leaderboardTotal: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(leaderboardTitle)
        out.writeString(leaderboardRank)
        out.writeString(leaderboardTotal)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileLeaderBoard> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProfileLeaderBoard> {
        override fun createFromParcel(parcel: Parcel): ProfileLeaderBoard {
            // Positional arguments map to title, rank and total, matching the order used in
            // writeToParcel.
            return ProfileLeaderBoard(parcel.readString(),parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ProfileLeaderBoard?> {
            return arrayOfNulls(size)
        }

    }

}

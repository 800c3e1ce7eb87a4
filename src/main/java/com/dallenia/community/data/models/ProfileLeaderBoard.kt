/*
 * Carries a leaderboard title, rank and total, all kept as nullable strings. They are mapped from
 * the JSON keys leaderboard_title, leaderboard_rank and leaderboard_total, and the object can be
 * passed between Android components as a Parcelable.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProfileLeaderBoard(
    @Json(name = "leaderboard_title")
    var leaderboardTitle: String? = null,
    @Json(name = "leaderboard_rank")
    var leaderboardRank: String? = null,
    @Json(name = "leaderboard_total")
    var leaderboardTotal: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(leaderboardTitle)
        writeString(leaderboardRank)
        writeString(leaderboardTotal)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfileLeaderBoard> {
        /**
         * Reads the strings back by position, in the order writeToParcel wrote them: title, then
         * rank, then total. The parcel stores no names and no null flags, so the two methods must
         * stay in step.
         */
        override fun createFromParcel(parcel: Parcel): ProfileLeaderBoard = with(parcel) {
            ProfileLeaderBoard(
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<ProfileLeaderBoard?> = arrayOfNulls(size)
    }
}

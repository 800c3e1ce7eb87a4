/*
 * Holds six integer counters read from JSON through Moshi and passed between Android components as
 * a Parcelable. Any counter the JSON leaves out keeps the default of -1. The Parcelable form
 * stores the six values as plain ints in declaration order.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TikTokStatus(
    @Json(name = "followerCount") val followerCount: Int = -1,
    @Json(name = "followingCount") val followingCount: Int = -1,
    @Json(name = "heart") val heart: Int = -1,
    @Json(name = "heartCount") val heartCount: Int = -1,
    @Json(name = "videoCount") val videoCount: Int = -1,
    @Json(name = "diggCount") val diggCount: Int = -1,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TikTokStatus> {
        override fun createFromParcel(parcel: Parcel): TikTokStatus {
            // Reads the ints by position, so the order here must match the order in writeToParcel
            // exactly. If either side is reordered, counters get swapped without any error.
            return TikTokStatus(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TikTokStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the six counters in constructor order and ignores flags. createFromParcel depends on
     * this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(followerCount)
            writeInt(followingCount)
            writeInt(heart)
            writeInt(heartCount)
            writeInt(videoCount)
            writeInt(diggCount)
        }
    }
}

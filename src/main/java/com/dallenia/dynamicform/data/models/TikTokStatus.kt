/*
 * Holds six integer counters read from JSON by key, with -1 for any key that is missing. It
 * travels between Android components as a Parcel of six ints in declaration order.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true
)
data class TikTokStatus(
    @param:Json(name = "followerCount")
    val followerCount: Int = -1,
    @param:Json(name = "followingCount")
    val followingCount: Int = -1,
    @param:Json(name = "heart")
    val heart: Int = -1,
    @param:Json(name = "heartCount")
    val heartCount: Int = -1,
    @param:Json(name = "videoCount")
    val videoCount: Int = -1,
    @param:Json(name = "diggCount")
    val diggCount: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel, which reads the ints by position into the
     * constructor; swapping two lines would quietly swap two counters.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(this.followerCount)
        parcel.writeInt(this.followingCount)
        parcel.writeInt(this.heart)
        parcel.writeInt(this.heartCount)
        parcel.writeInt(this.videoCount)
        parcel.writeInt(this.diggCount)
    }

    class ParcelCreator : Parcelable.Creator<TikTokStatus> {
        override fun createFromParcel(parcel: Parcel): TikTokStatus {
            return TikTokStatus(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TikTokStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is how Android's Parcelable
         * machinery finds it by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TikTokStatus> = ParcelCreator()
    }
}

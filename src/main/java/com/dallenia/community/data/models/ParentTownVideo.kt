/*
 * A video entry that Moshi maps from the JSON keys id, thumbnail, type, title and description.
 * Android can pass it through a Parcel, which writes and reads the five strings in one fixed
 * order.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ParentTownVideo(
    @Json(name = "id") var videoId: String? = null,

    @Json(name = "thumbnail") var videoThumbnail: String? = null,

    @Json(name = "type") var videoType: String? = null,

    @Json(name = "title") var videoTitle: String? = null,

    @Json(name = "description") var videoDescription: String? = null
) : Parcelable {

    /**
     * Returns the same value as the property. The property's JVM getter is named getVideoId, so
     * the two names do not clash.
     */
    fun videoId(): String? {
        return videoId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in Creator, which passes the strings positionally
     * to the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(videoThumbnail)
        parcel.writeString(videoType)
        parcel.writeString(videoTitle)
        parcel.writeString(videoDescription)
    }

    class Creator : Parcelable.Creator<ParentTownVideo> {
        override fun createFromParcel(parcel: Parcel): ParentTownVideo {
            return ParentTownVideo(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ParentTownVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownVideo> = Creator()
    }
}

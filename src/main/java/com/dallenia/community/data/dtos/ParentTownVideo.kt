/*
 * Holds one video's id, thumbnail, type, title, description and url, which Moshi maps from JSON
 * and Android passes between components as a Parcelable. It writes the six strings in a fixed
 * order, and the creator reads them back in that same order into the constructor.
 */
package com.dallenia.community.data.dtos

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
        @Json(name = "description") var videoDescription: String? = null,
        @Json(name = "url") var url: String? = null
) : Parcelable {
    override fun describeContents() = 0

    fun videoId(): String? = videoId

    /**
     * The write order must match the parameter order used by createFromParcel, because swapping
     * two lines would silently swap fields on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(videoId)
        writeString(videoThumbnail)
        writeString(videoType)
        writeString(videoTitle)
        writeString(videoDescription)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownVideo> = ParentTownVideoCreator()
    }

    class ParentTownVideoCreator : Parcelable.Creator<ParentTownVideo> {
        override fun createFromParcel(parcel: Parcel): ParentTownVideo = with(parcel) {
            ParentTownVideo(
                    readString(), readString(), readString(), readString(), readString(), readString()
            )
        }

        override fun newArray(size: Int): Array<ParentTownVideo?> = arrayOfNulls(size)
    }
}

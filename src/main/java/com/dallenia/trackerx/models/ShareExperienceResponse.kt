/*
 * Holds one share-experience entry as six nullable strings mapped from snake_case JSON keys, and
 * lets Android pass it between components as a Parcelable.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShareExperienceResponse(
    @Json(name = "title")
    var title: String? = null,

    @Json(name = "sub_title")
    var subTitle: String? = null,

    @Json(name = "image")
    var image: String? = null,

    @Json(name = "text_color")
    var textColor: String? = null,

    @Json(name = "bg_color")
    var bgColor: String? = null,

    @Json(name = "target")
    var target: String? = null,

):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the six strings in declaration order; createFromParcel reads them back by position
     * into the constructor, so both lists must stay aligned when a field is added or moved.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(image)
        parcel.writeString(textColor)
        parcel.writeString(bgColor)
        parcel.writeString(target)
    }

    companion object CREATOR : Parcelable.Creator<ShareExperienceResponse?> {
        override fun createFromParcel(parcel: Parcel): ShareExperienceResponse {
            return ShareExperienceResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives Android an array of the requested size with every slot null, for reading many
         * entries at once.
         */
        override fun newArray(size: Int): Array<ShareExperienceResponse?> {
            return arrayOfNulls(size)
        }
    }
}

package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only imageRatio is a constructor property. The other card fields live in BaseCardData and are
 * assigned after construction.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ImageCardData(
    @Json(name = "image_ratio") var imageRatio: String? = "H,16:9",
) : BaseCardData<Any>() {

    /**
     * Writes imageRatio and then the base card's marker and fields, and createFromParcel reads
     * them back in that order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageRatio)
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ImageCardData> {
        override fun createFromParcel(parcel: Parcel): ImageCardData {
            // A null read from the parcel is passed explicitly, so it stays null instead of
            // becoming "H,16:9".
            return ImageCardData(parcel.readString()).apply {
                parcel.readInt()
                readFromParcel(parcel)
            }
        }

        override fun newArray(size: Int): Array<ImageCardData?> {
            return arrayOfNulls(size)
        }
    }
}

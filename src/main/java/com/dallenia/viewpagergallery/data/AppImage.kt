/*
 * Holds one gallery image record that Moshi reads from JSON and that Android components pass
 * around as a Parcelable. The JSON adapter builds instances from the @Json keys. writeToParcel and
 * CREATOR copy every field through a Parcel in one fixed order, and both sides must keep that
 * order identical.
 */
package com.dallenia.viewpagergallery.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * image and thumbnail are required and non-null, the other JSON fields are optional, and
 * viewImageWidth and viewImageHeight are mutable and default to 0 when absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AppImage(
    var viewImageWidth: Int = 0,
    var viewImageHeight: Int = 0,
    @Json(name = "image")
    val image: String,
    @Json(name = "thumbnail")
    val thumbnail: String,
    @Json(name = "type")
    val type: String?,
    @Json(name = "type_id")
    val typeId: String?,
    @Json(name = "thumb_width")
    val thumbWidth: Int?,
    @Json(name = "thumb_height")
    val thumbHeight: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(viewImageWidth)
        parcel.writeInt(viewImageHeight)
        parcel.writeString(image)
        parcel.writeString(thumbnail)
        parcel.writeString(type)
        parcel.writeString(typeId)
        // A nullable Int is written as a presence flag followed by the value, so thumbWidth = 120
        // writes 1 then 120, while null writes only 0.
        if (thumbWidth == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(thumbWidth)
        }
        if (thumbHeight == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(thumbHeight)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppImage> = object : Parcelable.Creator<AppImage> {
            // Reads fields in exactly the write order; the !! on image and thumbnail holds because
            // those properties are non-null Strings when written.
            override fun createFromParcel(parcel: Parcel): AppImage {
                return AppImage(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AppImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Immutable media record with a content Uri, file path, byte size, MIME type and pixel dimensions,
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must keep
 * one field order, because a Parcel is read back in the order it was written.
 */
package com.dallenia.privario.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MediaImage(
    val id: Long,
    val uri: Uri,
    val path: String,
    val size: Long,
    val mimeType: String,
    val width: Long,
    val height: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaImage> {
        /**
         * The !! calls throw if uri, path or mimeType come back null.
         */
        override fun createFromParcel(parcel: Parcel) = MediaImage(
            parcel.readLong(),
            parcel.readParcelable(MediaImage::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<MediaImage?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(path)
        parcel.writeLong(size)
        parcel.writeString(mimeType)
        parcel.writeLong(width)
        parcel.writeLong(height)
    }
}

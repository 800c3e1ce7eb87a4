/*
 * Image record that Android can pass between components as a Parcelable, with the parcel format
 * written by hand; it is also marked for a generated Moshi adapter.
 */
package com.dallenia.privario.data.dtos

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MediaImage(
    val id: Long,
    val uri: Uri,
    val path: String,
    val size: Long,
    val mimeType: String,
    val width: Long,
    val height: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel, or fields are read back as the
     * wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeParcelable(uri, flags)
        out.writeString(path)
        out.writeLong(size)
        out.writeString(mimeType)
        out.writeLong(width)
        out.writeLong(height)
    }

    class ParcelCreator : Parcelable.Creator<MediaImage> {
        override fun createFromParcel(parcel: Parcel): MediaImage {
            return MediaImage(
                id = parcel.readLong(),
                uri = parcel.readParcelable(MediaImage::class.java.classLoader)!!,
                path = parcel.readString()!!,
                size = parcel.readLong(),
                mimeType = parcel.readString()!!,
                width = parcel.readLong(),
                height = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MediaImage?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Exposed as a static field so the Android framework finds CREATOR by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaImage> = ParcelCreator()
    }
}

/*
 * Wraps the bookmarked media list from the JSON key bookmarks and parcels it by hand: a presence
 * flag, the size, then each MediaModel written through its own writeToParcel.
 */
package com.dallenia.media.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BookMarkMediaResponse(
    @Json(name = "bookmarks")
    var mediaList: List<MediaModel>? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BookMarkMediaResponse> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (mediaList != null) {
            dest.writeInt(1)
            dest.writeInt(mediaList!!.size)
            for (i in mediaList!!.indices) {
                // Elements carry no type tag, so createFromParcel must read them back with
                // MediaModel.CREATOR, in the same count and order.
                mediaList!![i].writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    class ParcelCreator : Parcelable.Creator<BookMarkMediaResponse> {
        override fun createFromParcel(source: Parcel): BookMarkMediaResponse {
            var mediaList: MutableList<MediaModel>? = null
            // A leading 0 means the list was null, and it stays null; a 1 followed by a size of 0
            // yields an empty list.
            if (source.readInt() != 0) {
                val size = source.readInt()
                mediaList = ArrayList(size)
                for (i in 0 until size) {
                    mediaList.add(MediaModel.CREATOR.createFromParcel(source))
                }
            }
            return BookMarkMediaResponse(mediaList)
        }

        override fun newArray(size: Int): Array<BookMarkMediaResponse?> {
            return arrayOfNulls(size)
        }
    }
}

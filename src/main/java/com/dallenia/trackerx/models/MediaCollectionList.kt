/*
 * Card data whose payload is a list of MediaCollection, with its other properties inherited from
 * BaseCardData. Its parcel form is a single marker int, and createFromParcel returns a newly
 * constructed instance when the marker is nonzero and null when it is 0.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class MediaCollectionList : BaseCardData<List<MediaCollection>>(), Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaCollectionList> {
        override fun createFromParcel(parcel: Parcel): MediaCollectionList? {
            return if (parcel.readInt() != 0) MediaCollectionList() else null
        }

        override fun newArray(size: Int): Array<MediaCollectionList?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a non-null marker is written; the class has no own fields
        parcel.writeInt(1)
    }
}

/*
 * Card model whose payload is a list of MediaCollection and whose card fields come from
 * BaseCardData; its JSON is handled by MediaCollectionListJsonAdapter.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class MediaCollectionList : BaseCardData<List<MediaCollection>>() {

    // Only a marker value is written; the inherited card fields are not parcelled.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)

    }

    class ParcelCreator : Parcelable.Creator<MediaCollectionList> {
        override fun createFromParcel(parcel: Parcel): MediaCollectionList {
            // The marker is read and discarded to keep the parcel position in step. The returned
            // instance holds only what the no-argument constructor gives it.
            parcel.readInt()
            return MediaCollectionList()
        }
        override fun newArray(size: Int): Array<MediaCollectionList?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaCollectionList> = ParcelCreator()

    }


}

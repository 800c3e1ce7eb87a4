/*
 * Card whose data type is BoothStoriesResponse. Parcelling carries a single int: writeToParcel
 * writes 1, and the creator reads that int and returns a card from the no-argument constructor, so
 * no field values travel through the parcel.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BoothStoriesCardData : BaseCardData<BoothStoriesResponse>() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class BoothStoriesCardDataCreator : Parcelable.Creator<BoothStoriesCardData> {
        override fun createFromParcel(parcel: Parcel): BoothStoriesCardData {
            parcel.readInt()
            return BoothStoriesCardData()
        }
        override fun newArray(size: Int): Array<BoothStoriesCardData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoothStoriesCardData> = BoothStoriesCardDataCreator()
    }
}

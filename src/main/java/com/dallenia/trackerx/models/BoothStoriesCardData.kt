/*
 * A card whose data is a BoothStoriesResponse. Its parcel holds only a single int marker:
 * writeToParcel always writes 1, and CREATOR returns a new, empty instance when it reads a
 * non-zero int and null when it reads 0.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BoothStoriesCardData : BaseCardData<BoothStoriesResponse>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoothStoriesCardData> {
        override fun createFromParcel(parcel: Parcel): BoothStoriesCardData? {
            return if (parcel.readInt() != 0) BoothStoriesCardData() else null
        }

        override fun newArray(size: Int): Array<BoothStoriesCardData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Card data with a String payload, with all its properties inherited from BaseCardData. Its parcel
 * holds only a marker int of 1, and createFromParcel returns a newly constructed instance for a
 * nonzero marker and null for 0.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class NavigationCardData : BaseCardData<String>(), Parcelable {
    companion object CREATOR : Parcelable.Creator<NavigationCardData> {
        override fun createFromParcel(parcel: Parcel): NavigationCardData? {
            return if (parcel.readInt() != 0) NavigationCardData() else null
        }

        override fun newArray(size: Int): Array<NavigationCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a non-null marker is written; the class has no own fields
        parcel.writeInt(1)
    }
}

/*
 * Parcelable card model that saves no state of its own. writeToParcel writes only a marker int of
 * 1. CardDataCreator builds a fresh instance when that int is nonzero and returns null when it is
 * zero.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class TrimesterDurationCardData : BaseCardData<TrimesterDurationResponse>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class CardDataCreator : Parcelable.Creator<TrimesterDurationCardData> {
        override fun createFromParcel(parcel: Parcel): TrimesterDurationCardData? {
            return if (parcel.readInt() != 0) {
               TrimesterDurationCardData()
            } else {
                null
            }
        }
        override fun newArray(size: Int): Array<TrimesterDurationCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TrimesterDurationCardData> = CardDataCreator()
    }
}

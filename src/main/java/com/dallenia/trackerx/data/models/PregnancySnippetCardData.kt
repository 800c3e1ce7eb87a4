/*
 * Card data whose Parcel form carries no state: writeToParcel writes a single int 1, and
 * createFromParcel reads that int back only to keep the parcel position aligned, then returns a
 * new empty instance.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class PregnancySnippetCardData : BaseCardData<PregnancySnippetCardResponse>() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PregnancySnippetCardData> {
        override fun createFromParcel(parcel: Parcel): PregnancySnippetCardData {
            parcel.readInt()
            return PregnancySnippetCardData()
        }

        override fun newArray(size: Int): Array<PregnancySnippetCardData?> {
            return arrayOfNulls(size)
        }
    }
}

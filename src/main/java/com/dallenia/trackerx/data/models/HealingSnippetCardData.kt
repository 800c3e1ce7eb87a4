/*
 * Card data whose payload type is HealingSnippetCardResponse. Parceling writes one marker int, and
 * createFromParcel reads it back and returns a new instance, so no field values cross the parcel.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class HealingSnippetCardData : BaseCardData<HealingSnippetCardResponse>() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<HealingSnippetCardData> {
        override fun createFromParcel(parcel: Parcel): HealingSnippetCardData {
            parcel.readInt()
            return HealingSnippetCardData()
        }

        override fun newArray(size: Int): Array<HealingSnippetCardData?> {
            return arrayOfNulls(size)
        }
    }
}

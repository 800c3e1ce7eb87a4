/*
 * Card data whose payload is a PregnancySnippetCardResponse. It takes part in Parcel transfer
 * through a marker-only form.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PregnancySnippetCardData : BaseCardData<PregnancySnippetCardResponse>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the marker 1 is written. Reading it back gives a new instance with default fields,
        // and a 0 marker gives null.
        parcel.writeInt(1)
    }

    class PregnancySnippetCardDataCreator : Parcelable.Creator<PregnancySnippetCardData?> {
        override fun createFromParcel(parcel: Parcel): PregnancySnippetCardData? {
            return if (parcel.readInt() == 0) {
                return null
            } else PregnancySnippetCardData()
        }

        override fun newArray(size: Int): Array<PregnancySnippetCardData?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PregnancySnippetCardData?> = PregnancySnippetCardDataCreator()
    }
}

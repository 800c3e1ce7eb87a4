/*
 * Parcels a snippet card as a single presence marker, with no card fields written or read.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class BabySnippetCardData : BaseCardData<BabySnippetCardResponse>(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BabySnippetCardData?> = BabySnippetCardDataParcelCreator()
    }

    class BabySnippetCardDataParcelCreator : Parcelable.Creator<BabySnippetCardData?> {
        override fun createFromParcel(parcel: Parcel): BabySnippetCardData? {
            var babySnippetCardData: BabySnippetCardData? = null
            // A nonzero marker yields a new card holding only constructor values; a zero marker
            // yields null.
            if (parcel.readInt() != 0) {
                babySnippetCardData = BabySnippetCardData()
            }
            return babySnippetCardData
        }

        override fun newArray(size: Int): Array<BabySnippetCardData?> {
            return arrayOfNulls(size)
        }
    }
}

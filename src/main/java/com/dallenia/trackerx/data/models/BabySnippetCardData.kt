/*
 * Card with a nullable BabySnippetCardResponse payload; writeToParcel emits only the int 1, and
 * createFromParcel reads that int and returns a new card, so its fields come from the constructor,
 * not the parcel.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class BabySnippetCardData : BaseCardData<BabySnippetCardResponse?>() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BabySnippetCardData> = Creator()
    }

    class Creator : Parcelable.Creator<BabySnippetCardData> {
        override fun createFromParcel(source: Parcel): BabySnippetCardData {
            source.readInt()
            return BabySnippetCardData()
        }

        override fun newArray(size: Int): Array<BabySnippetCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}

/*
 * Card with a nullable String payload; parceling writes only the int 1, which createFromParcel
 * reads before returning a new default card.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class BabyCardData : BaseCardData<String?>() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BabyCardData> = Creator()
    }

    class Creator : Parcelable.Creator<BabyCardData> {
        override fun createFromParcel(source: Parcel): BabyCardData {
            source.readInt()
            return BabyCardData()
        }

        override fun newArray(size: Int): Array<BabyCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}

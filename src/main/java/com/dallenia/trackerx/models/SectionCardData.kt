/*
 * Card model with a String payload. Parceling writes only the int 1, and createFromParcel returns
 * null when it reads 0 and a new default-constructed instance otherwise.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class SectionCardData : BaseCardData<String>(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SectionCardData> {
        override fun createFromParcel(parcel: Parcel): SectionCardData? {
            val none = parcel.readInt() == 0
            return if (none) null else SectionCardData()
        }

        override fun newArray(size: Int): Array<SectionCardData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Card model whose payload is a String. writeToParcel stores only the int 1, and createFromParcel
 * turns a 0 into null and any other int into a fresh instance with default properties.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class SectionDescriptionData : BaseCardData<String>(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SectionDescriptionData> {
        override fun createFromParcel(parcel: Parcel): SectionDescriptionData? {
            val none = parcel.readInt() == 0
            return if (none) null else SectionDescriptionData()
        }

        override fun newArray(size: Int): Array<SectionDescriptionData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Card model carrying a ShareExperienceResponse payload. writeToParcel stores only the int 1, and
 * createFromParcel gives null for a 0 and a new default-constructed instance for any other value.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ShareExperienceCardData : BaseCardData<ShareExperienceResponse>(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ShareExperienceCardData> {
        override fun createFromParcel(parcel: Parcel): ShareExperienceCardData? {
            val none = parcel.readInt() == 0
            return if (none) null else ShareExperienceCardData()
        }

        override fun newArray(size: Int): Array<ShareExperienceCardData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A card whose data is a ShareExperienceResponse. Unlike the section cards it has no @JsonClass,
 * and parceling stores only a single int.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ShareExperienceCardData : BaseCardData<ShareExperienceResponse>() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareExperienceCardData> = Creator()
    }

    class Creator : Parcelable.Creator<ShareExperienceCardData> {
        /**
         * Reads back the one int written by writeToParcel and returns a new card with constructor
         * defaults.
         */
        override fun createFromParcel(parcel: Parcel): ShareExperienceCardData {
            parcel.readInt()
            return ShareExperienceCardData()
        }

        override fun newArray(size: Int): Array<ShareExperienceCardData?> {
            return arrayOfNulls(size)
        }
    }
}

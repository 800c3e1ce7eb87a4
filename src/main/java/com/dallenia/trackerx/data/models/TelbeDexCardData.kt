package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Has no properties of its own. All state comes from BaseCardData, with "data" typed as
 * TelbeDexResponse.
 */
@Keep
@JsonClass(generateAdapter = true)
class TelbeDexCardData : BaseCardData<TelbeDexResponse>() {
    /**
     * Only a single int is written; createFromParcel reads it and discards it. Both sides must
     * stay in step to keep the parcel position aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<TelbeDexCardData> {
        override fun createFromParcel(parcel: Parcel): TelbeDexCardData {
            // Consumes the int written by writeToParcel; its value is not used.
            parcel.readInt()
            return TelbeDexCardData()
        }

        override fun newArray(size: Int): Array<TelbeDexCardData?> {
            return arrayOfNulls(size)
        }
    }
}

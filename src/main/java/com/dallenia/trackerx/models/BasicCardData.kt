package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class BasicCardData : BaseCardData<String>(), Parcelable {
    /**
     * This writes the same single presence flag as the parent, so CREATOR here must read exactly
     * one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BasicCardData> {
        /**
         * A non-zero flag gives a fresh BasicCardData, so unparcelling keeps the subtype.
         */
        override fun createFromParcel(parcel: Parcel): BasicCardData? {
            return if (parcel.readInt() != 0) {
                BasicCardData()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<BasicCardData?> {
            return arrayOfNulls(size)
        }
    }
}

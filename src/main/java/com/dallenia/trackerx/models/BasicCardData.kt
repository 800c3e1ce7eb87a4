package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class BasicCardData : BaseCardData<String>(), Parcelable {
    /**
     * The parent writes its presence flag and then every field, so CREATOR here reads that one
     * int and then the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BasicCardData> {
        /**
         * A non-zero flag gives a BasicCardData filled with the fields that follow it, so
         * unparcelling keeps the subtype.
         */
        override fun createFromParcel(parcel: Parcel): BasicCardData? {
            return if (parcel.readInt() != 0) {
                BasicCardData().apply { readFromParcel(parcel) }
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<BasicCardData?> {
            return arrayOfNulls(size)
        }
    }
}

package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Parcelling keeps none of the card's fields. Only a marker int goes into the parcel, and a new
 * empty card comes back out.
 */
@Keep
@JsonClass(generateAdapter = true)
class BasicCardData : BaseCardData<String>() {

    /**
     * Writes exactly one int. createFromParcel must read exactly one int so the parcel position
     * stays in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class BasicCardDataCreator : Parcelable.Creator<BasicCardData> {
        override fun createFromParcel(parcel: Parcel): BasicCardData {
            parcel.readInt()
            return BasicCardData()
        }
        override fun newArray(size: Int): Array<BasicCardData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicCardData> = BasicCardDataCreator()
    }
}

package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BabyCardData : BaseCardData<String>(), Parcelable {
    /**
     * Only a presence marker is parcelled. No field of the card is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BabyCardData?> = BabyCardDataParcelCreator()
    }

    class BabyCardDataParcelCreator : Parcelable.Creator<BabyCardData?> {
        override fun createFromParcel(parcel: Parcel): BabyCardData? {
            var babyCardData: BabyCardData? = null
            // A zero marker gives null. Any other value gives a new card holding only constructor
            // defaults.
            if (parcel.readInt() != 0) {
                babyCardData = BabyCardData()
            }
            return babyCardData
        }

        override fun newArray(size: Int): Array<BabyCardData?> {
            return arrayOfNulls(size)
        }
    }
}

package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BabyCardData : BaseCardData<String>(), Parcelable {
    /**
     * The base card writes a presence marker and then every field of the card.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BabyCardData?> = BabyCardDataParcelCreator()
    }

    class BabyCardDataParcelCreator : Parcelable.Creator<BabyCardData?> {
        override fun createFromParcel(parcel: Parcel): BabyCardData? {
            var babyCardData: BabyCardData? = null
            // A zero marker gives null. Any other value gives a new card filled with the fields
            // that follow it.
            if (parcel.readInt() != 0) {
                babyCardData = BabyCardData()
                babyCardData.readFromParcel(parcel)
            }
            return babyCardData
        }

        override fun newArray(size: Int): Array<BabyCardData?> {
            return arrayOfNulls(size)
        }
    }
}

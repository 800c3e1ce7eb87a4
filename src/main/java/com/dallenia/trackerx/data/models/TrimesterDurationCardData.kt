package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class TrimesterDurationCardData : BaseCardData<TrimesterDurationResponse>() {
    /**
     * The base writes one marker int and then the card's properties, so createFromParcel must
     * read the int and then the properties to keep the parcel aligned.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        super.writeToParcel(out, flag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrimesterDurationCardData> =
            object : Parcelable.Creator<TrimesterDurationCardData> {
                override fun createFromParcel(parcel: Parcel): TrimesterDurationCardData {
                    // Consumes the marker, then fills the card with the parcelled properties.
                    parcel.readInt()
                    return TrimesterDurationCardData().apply { readFromParcel(parcel) }
                }

                override fun newArray(size: Int): Array<TrimesterDurationCardData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class TrimesterDurationCardData : BaseCardData<TrimesterDurationResponse>() {
    /**
     * Only one marker int is written, so createFromParcel must read exactly one int to keep the
     * parcel aligned.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrimesterDurationCardData> =
            object : Parcelable.Creator<TrimesterDurationCardData> {
                override fun createFromParcel(parcel: Parcel): TrimesterDurationCardData {
                    // Consumes the marker; the returned card holds only its constructor defaults.
                    parcel.readInt()
                    return TrimesterDurationCardData()
                }

                override fun newArray(size: Int): Array<TrimesterDurationCardData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

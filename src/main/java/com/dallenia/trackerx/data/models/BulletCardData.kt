package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class BulletCardData : BaseCardData<List<String>>() {
    /**
     * The base writes a marker int and the card's properties; createFromParcel reads the marker
     * and then the properties, to keep the parcel aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BulletCardData> {
        override fun createFromParcel(parcel: Parcel): BulletCardData {
            parcel.readInt()
            return BulletCardData().apply { readFromParcel(parcel) }
        }

        override fun newArray(size: Int): Array<BulletCardData?> {
            return arrayOfNulls(size)
        }
    }
}

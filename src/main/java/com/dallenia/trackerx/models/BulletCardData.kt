package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BulletCardData() : BaseCardData<List<String>>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a non-zero marker is written; createFromParcel builds a default instance from it
        // and returns null when it reads zero.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BulletCardData> {
        override fun createFromParcel(parcel: Parcel): BulletCardData? {
            // check for null when reading back from parcel
            return if (parcel.readInt() != 0) {
                BulletCardData()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<BulletCardData?> {
            return arrayOfNulls(size)
        }
    }
}

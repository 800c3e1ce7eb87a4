package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BulletCardData() : BaseCardData<List<String>>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base card writes a non-zero marker and then its fields; createFromParcel reads them
        // back into a new instance and returns null when it reads zero.
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BulletCardData> {
        override fun createFromParcel(parcel: Parcel): BulletCardData? {
            // check for null when reading back from parcel
            return if (parcel.readInt() != 0) {
                BulletCardData().apply { readFromParcel(parcel) }
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<BulletCardData?> {
            return arrayOfNulls(size)
        }
    }
}

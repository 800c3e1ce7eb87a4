/*
 * Holds a dislike count and a disliked flag, which Moshi can decode and Android can pass through
 * Parcels. writeToParcel and Creator must keep the same field order, count first and then the
 * flag.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownDisLike(
    var count: Int = 0,
    var disliked: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // The flag travels as an int with 1 for true, and on reading any nonzero int comes back as
        // true.
        parcel.writeInt(if (disliked) 1 else 0)
    }

    class Creator : Parcelable.Creator<ParentTownDisLike> {
        override fun createFromParcel(parcel: Parcel): ParentTownDisLike {
            return ParentTownDisLike(
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ParentTownDisLike?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownDisLike> = Creator()
    }
}

/*
 * Holds a count and a liked flag. Moshi maps it to JSON, and it crosses Parcels as two ints.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownLike(var count: Int = 0, var liked: Boolean = false) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParentTownLike> {

            override fun createFromParcel(parcel: Parcel) =
                ParentTownLike(parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ParentTownLike?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(count)
            // The flag is written as 1 or 0 and read back as true for any nonzero value. These
            // writes must stay in the same order as the reads in createFromParcel.
            writeInt(if (liked) 1 else 0)
        }
    }
}

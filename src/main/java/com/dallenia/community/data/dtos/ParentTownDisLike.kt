/*
 * Holds a dislike count and whether it is disliked, and can be passed between Android components
 * as a Parcelable. writeToParcel and createFromParcel must keep the same order: count first, then
 * the flag as an int.
 */
package com.dallenia.community.data.dtos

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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        // The flag is written as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (disliked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ParentTownDisLike> {
        override fun createFromParcel(source: Parcel): ParentTownDisLike {
            return ParentTownDisLike(
                count = source.readInt(),
                disliked = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ParentTownDisLike?> {
            return arrayOfNulls(size)
        }

    }

}

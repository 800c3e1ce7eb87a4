/*
 * Holds a like count and whether it is liked, with the same shape as ParentTownDisLike. The
 * Parcelable code writes count first and then the flag as an int, and createFromParcel must read
 * them back in that order.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownLike(
    var count: Int = 0,
    var liked: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        // The flag is written as 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (liked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ParentTownLike> {
        override fun createFromParcel(source: Parcel): ParentTownLike {
            return ParentTownLike(
                count = source.readInt(),
                liked = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ParentTownLike?> {
            return arrayOfNulls(size)
        }

    }

}

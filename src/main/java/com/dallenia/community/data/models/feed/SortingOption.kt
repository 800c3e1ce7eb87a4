/*
 * Holds one sorting choice (label, value and selected flag), read from JSON and passed through a
 * Parcel, where writeToParcel and CREATOR must use the same field order.
 */
package com.dallenia.community.data.models.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class SortingOption(
    @Json(name = "label") var sortLabel: String?,
    @Json(name = "value") var sortType: String?,
    @Json(name = "selected") var isSortEnable: Boolean?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.sortLabel)
        dest.writeString(this.sortType)
        // The nullable Boolean is written as a presence int, then a value int: true gives 1,1,
        // false gives 1,0 and null a single 0.
        if (this.isSortEnable != null) {
            dest.writeInt(1)
            val temp: Boolean = this.isSortEnable as Boolean
            dest.writeInt(if (temp) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortingOption> = object : Parcelable.Creator<SortingOption> {
            override fun createFromParcel(parcel: Parcel): SortingOption {
                // Arguments are evaluated left to right, so both strings are read first, and the
                // second int is read only when the presence int was nonzero.
                return SortingOption(parcel.readString(), parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
            }

            override fun newArray(size: Int): Array<SortingOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}

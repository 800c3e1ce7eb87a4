/*
 * Holds one reply-sorting choice: a label, a value and a selected flag, all nullable. Moshi reads
 * it from JSON through a generated adapter, and Android passes it between components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order.
 */
package com.dallenia.community.data.dtos.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model class for sorting the comments/reply
 */
@Keep
@JsonClass(generateAdapter = true)
class SortingOption(
    @Json(name = "label")
    var sortLabel: String?,

    @Json(name = "value")
    var sortType: String?,

    @Json(name = "selected")
    var isSortEnable: Boolean?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(sortLabel)
        parcel.writeString(sortType)
        // A presence flag precedes the value of the nullable Boolean.
        val isSortEnable = this.isSortEnable
        if (isSortEnable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSortEnable) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SortingOption> {

        override fun createFromParcel(parcel: Parcel): SortingOption {
            // Reads fields in write order; a leading 0 means the Boolean was null and no second
            // int is read, e.g. the ints 1, 0 give false.
            return SortingOption(
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SortingOption?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Carries one sort choice, with its label, type value and selected flag, readable from JSON and
 * passable between Android components as a Parcelable.
 */
package com.dallenia.products.v2.data.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a presence int before the flag so null survives: null writes 0, false writes 1 then
     * 0, and true writes 1 then 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sortLabel)
        out.writeString(sortType)
        if (isSortEnable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSortEnable!!) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortingOption> = object : Parcelable.Creator<SortingOption> {
            override  fun createFromParcel(parcel: Parcel): SortingOption {
                // Reads in the same order as writeToParcel; Kotlin evaluates arguments left to
                // right, so the presence int is read before the flag.
                return SortingOption(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SortingOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}

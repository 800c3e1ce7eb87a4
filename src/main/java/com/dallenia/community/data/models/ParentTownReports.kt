/*
 * Holds a report id and an optional reason. It is read from JSON through a Moshi adapter and
 * passed between Android components as a Parcelable, with the parcel holding the id first, then
 * the reason.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownReports(
    var id: Int = 0,
    var reason: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ParentTownReports> {
        override fun createFromParcel(parcel: Parcel): ParentTownReports {
            // Reads in the same order writeToParcel writes, id then reason; changing one order
            // without the other mixes up the fields.
            return ParentTownReports(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ParentTownReports?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownReports> = Creator()
    }
}

/*
 * Holds one report reason with its integer id, and lets it travel between Android components as a
 * Parcel. writeToParcel and createFromParcel handle the same two fields in the same order.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownReports(
    var id: Int = 0,
    var reason: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, id then reason, must match the read order in createFromParcel, or the
     * fields get swapped or mangled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(reason)
    }

    companion object CREATOR : Parcelable.Creator<ParentTownReports> {
        override fun createFromParcel(parcel: Parcel): ParentTownReports {
            return ParentTownReports(
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ParentTownReports?> {
            return arrayOfNulls(size)
        }


    }
}

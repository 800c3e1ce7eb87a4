/*
 * Holds an action's type, title, icon and subtitle as nullable strings, decoded from JSON through
 * a Moshi adapter and passed between Android components as a Parcelable.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ParentTownNewActions(
    var type: String? = null,
    var title: String? = null,
    var icon: String? = null,
    var subTitle: String? = null,
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order; changing one side without the other swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(type)
            writeString(title)
            writeString(icon)
            writeString(subTitle)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParentTownNewActions> {
        override fun createFromParcel(parcel: Parcel): ParentTownNewActions {
            return ParentTownNewActions(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ParentTownNewActions?> {
            return arrayOfNulls(size)
        }
    }
}

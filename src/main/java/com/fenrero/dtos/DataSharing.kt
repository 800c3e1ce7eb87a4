/*
 * Holds is_enabled as a plain Int, not a Boolean, both in JSON and in the Parcel, so any integer
 * is kept as received. The Parcel holds only that int.
 */
package com.fenrero.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class DataSharing(
    @Json(name = "is_enabled")
    val isEnabled: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isEnabled)
    }

    companion object CREATOR : Parcelable.Creator<DataSharing> {
        override fun createFromParcel(parcel: Parcel): DataSharing {
            return DataSharing(parcel.readInt())
        }

        override fun newArray(size: Int): Array<DataSharing?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one integer read from the JSON key "version" and passes it between Android components as
 * a Parcelable, writing and reading that single int.
 */
package com.fenrero.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class CommunityFilter(
    @Json(name = "version")
    val version: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(version)
    }

    companion object CREATOR : Parcelable.Creator<CommunityFilter> {
        override fun createFromParcel(parcel: Parcel): CommunityFilter {
            // Reads back the single int written by writeToParcel.
            return CommunityFilter(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommunityFilter?> {
            return arrayOfNulls(size)
        }
    }
}

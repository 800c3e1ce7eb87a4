/*
 * Wraps the optional dashboard object found under the "dash" key and lets it travel in an Android
 * Parcel. The layout is an int flag, 1 when present, followed by the nested object's own data, and
 * createFromParcel reads it back in that order.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DashBoardResponse class is holding the mapped response @see{DashBoardResponseJsonAdapter}.
 */

@JsonClass(generateAdapter = true)
@Keep
data class DashBoardResponse(

    @Json(name = "dash")
    val userDashBoardResponse: UserDashBoardResponse? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the response written in place.
        if (userDashBoardResponse == null) {
            // For null only the 0 flag is written, so nothing of the nested type is read back.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userDashBoardResponse.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashBoardResponse> {
        override fun createFromParcel(parcel: Parcel): DashBoardResponse {
            return DashBoardResponse(
                if (parcel.readInt() == 0) null else UserDashBoardResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DashBoardResponse?> {
            return arrayOfNulls(size)
        }
    }
}

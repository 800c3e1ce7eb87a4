/*
 * Wraps the optional dash object of a response so that Moshi can read it and Android components
 * can pass it as a Parcelable.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DashBoardResponse(
    @Json(name = "dash")
    val userDashBoardResponse: UserDashBoardResponse? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashBoardResponse> = object : Parcelable.Creator<DashBoardResponse> {
            override fun createFromParcel(parcel: Parcel): DashBoardResponse {
                return DashBoardResponse(
                    parcel.readInt()
                        .let { if (it == 0) null else UserDashBoardResponse.CREATOR.createFromParcel(parcel) })
            }

            override fun newArray(size: Int): Array<DashBoardResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 1 or 0 before the nested object. createFromParcel reads that int first and reads a
     * UserDashBoardResponse only when it is non-zero, so both sides must keep this presence-flag
     * layout in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userDashBoardResponse != null) {
            parcel.writeInt(1)
            userDashBoardResponse.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
    }
}

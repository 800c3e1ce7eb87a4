/*
 * Holds the session id and refresh token sent to the refresh endpoint. Moshi annotations set the
 * JSON names, and a hand-written Parcelable lets the request pass between Android components.
 */
package com.dallenia.utils.http.refreshtoken

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class RefreshTokenRequest(
    @Json(name = "session_uid") val sessionUid: String,
    @Json(name = "refresh_token") val refreshToken: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order that createFromParcel reads them, so reordering one
     * side breaks the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionUid)
        dest.writeString(refreshToken)
    }

    companion object CREATOR : Parcelable.Creator<RefreshTokenRequest> {
        override fun createFromParcel(parcel: Parcel): RefreshTokenRequest {
            // Both reads are forced non-null, so a parcel holding a null string throws here.
            return RefreshTokenRequest(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RefreshTokenRequest?> {
            return arrayOfNulls(size)
        }
    }
}

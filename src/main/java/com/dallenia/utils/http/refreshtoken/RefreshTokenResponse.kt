/*
 * Holds the new access token and its token info returned by the refresh endpoint. Moshi reads it
 * from JSON, and as a Parcelable it can be passed between Android components.
 */
package com.dallenia.utils.http.refreshtoken

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class RefreshTokenResponse(
    @Json(name = "token") val accessToken: String,
    @Json(name = "token_info") val tokenInfo: TokenInfo
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * TokenInfo is written into the same parcel right after the token string, and createFromParcel
     * reads the values back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        tokenInfo.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<RefreshTokenResponse> {
        override fun createFromParcel(parcel: Parcel): RefreshTokenResponse {
            return RefreshTokenResponse(parcel.readString()!!, TokenInfo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RefreshTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}

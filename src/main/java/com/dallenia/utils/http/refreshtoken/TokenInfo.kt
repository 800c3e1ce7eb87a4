/*
 * Carries the access token's expiry as an unparsed, nullable string, usable on its own or nested
 * inside a refresh response parcel.
 */
package com.dallenia.utils.http.refreshtoken

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TokenInfo(
    @Json(name = "access_token_expires_at") val expiresAt: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(expiresAt)
    }

    companion object CREATOR : Parcelable.Creator<TokenInfo> {
        override fun createFromParcel(parcel: Parcel): TokenInfo {
            // readString may return null, which this nullable field accepts, unlike the forced
            // reads in the other models.
            return TokenInfo(parcel.readString())
        }

        override fun newArray(size: Int): Array<TokenInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a login reply's session, token, provider, user-creation, token-info and user fields as
 * nullable values read from snake_case JSON keys. It also passes them between Android components
 * through a Parcel: writeToParcel writes the fields in a fixed order, and createFromParcel reads
 * them back in that same order. Each nullable nested object and the Boolean is preceded by an int
 * flag, 0 for null and 1 for present, so the reader knows whether a body follows.
 */
package com.dallenia.loginsignupv2.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dallenia.utils.http.refreshtoken.TokenInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoginResponse  constructor(
    @Json(name = "session_uid")
    val sessionUid: String?,
    val token: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "provider_data")
    val providerData: ProviderData?,
    @Json(name = "is_user_created")
    val isUserCreated: Boolean?,
    @Json(name = "token_info")
    val tokenInfo: TokenInfo?,
    @Json(name = "user")
    val loginUserResponse: LoginUserResponse?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionUid)

        parcel.writeString(token)
        parcel.writeString(refreshToken)
        // The 0/1 marker written here must match the readInt check in createFromParcel, or every
        // later read is misaligned.
        if(providerData == null)  parcel.writeInt(0) else  {
            parcel.writeInt(1)
            providerData.writeToParcel(parcel,flags)
        }
        if(isUserCreated == null)  parcel.writeInt(0) else  {
            parcel.writeInt(1)
            // The Boolean costs two ints: false is written as 1 then 0, true as 1 then 1, and null
            // as a single 0.
            parcel.writeInt(if (isUserCreated) 1 else 0)
        }

        // No flag is written for tokenInfo, because writeParcelable records null itself; the
        // reader resolves it with this class's loader.
        parcel.writeParcelable(tokenInfo,flags)
        if(loginUserResponse ==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            loginUserResponse.writeToParcel(parcel,flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            // Arguments must follow the exact write order, so changing one side without the other
            // corrupts all the fields after it.
            return LoginResponse(
                parcel.readString(),

                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0)null else ProviderData.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0)null else parcel.readInt()!=0,
                parcel.readParcelable(LoginResponse::class.java.classLoader),
                if(parcel.readInt()==0)null else LoginUserResponse.CREATOR.createFromParcel(parcel)
                )
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }
}

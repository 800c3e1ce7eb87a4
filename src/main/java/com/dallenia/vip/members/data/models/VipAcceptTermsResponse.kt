/*
 * Holds one nullable nextScreen string from JSON, which Moshi parses with the generated adapter,
 * and carries it as a Parcelable whose parcel contains only that string.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VipAcceptTermsResponse(
    @Json(name = "nextScreen")
    val nextScreen: String? = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextScreen)
    }

    class ParcelCreator : Parcelable.Creator<VipAcceptTermsResponse> {
        /**
         * readString returns null when null was written, and the property accepts that without any
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel): VipAcceptTermsResponse {
            return VipAcceptTermsResponse(
                nextScreen = parcel.readString()
                )
        }

        override fun newArray(size: Int): Array<VipAcceptTermsResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipAcceptTermsResponse> = VipAcceptTermsResponse.ParcelCreator()
    }

}
